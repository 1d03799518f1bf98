/*
 * Composable text atoms for the app UI. Most variants combine their default TextAtomConfig with a
 * theme-supplied config via plus and pass the result to TextAtom. TextAtom draws Material3 Text,
 * using ellipsis when the config sets no overflow and the config's maxLines. HyperlinkTextAtom
 * builds a styled string with tappable URL links. MarkdownTextAtom hands the text to the markdown
 * library instead.
 */
package app.tag

import android.text.SpannedString
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import app.ui.atoms.MarkdownAtomConfig
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.lazylist.SpannedConverter
import kotlinx.collections.immutable.ImmutableList
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownTypography
import com.mikepenz.markdown.model.rememberMarkdownState

@Composable
fun TitleAtom(text: CharSequence, modifier: Modifier = Modifier, textAlign: TextAlign? = null, style: TextAtomConfig = AtomDefaults.titleAtomConfig) = TextAtom(
    text, modifier, style.plus(ThemeAccessor.atoms.title), textAlign)

@Composable
fun TitleDescriptionAtom(text: CharSequence, modifier: Modifier = Modifier, textAlign: TextAlign? = null, style: TextAtomConfig = AtomDefaults.titleDescriptionAtomConfig) = TextAtom(
    text, modifier, style.plus(ThemeAccessor.atoms.titleDescription), textAlign)

/**
 * CaptionAtom and StatusAtom take no textAlign, so TextAtom gets its null default.
 */
@Composable
fun CaptionAtom(text: CharSequence, modifier: Modifier = Modifier, style: TextAtomConfig = AtomDefaults.captionAtomConfig) = TextAtom(
    text, modifier, style.plus(ThemeAccessor.atoms.caption))

@Composable
fun HyperlinkTextAtom(
    text: CharSequence,
    linkText: ImmutableList<String>,
    hyperlinks: ImmutableList<String>,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = MaterialTheme.colorScheme.primary,
    textDecoration: TextDecoration = TextDecoration.Underline,
    style: TextAtomConfig = AtomDefaults.labelAtomConfig
) {
    // linkText and hyperlinks are paired by index, so hyperlinks needs at least as many entries as
    // linkText.
    val annotatedText = buildAnnotatedString {
        // The search position moves past each link, so link phrases must appear in the text in
        // list order. Repeats match the next occurrence.
        var startIndex = 0
        linkText.forEachIndexed { index, link ->
            val linkStartIndex = text.indexOf(link, startIndex)
            val linkEndIndex = linkStartIndex + link.length

            // Plain text between the previous link and this one is copied as is. When a link sits
            // right at the search position, nothing is copied.
            if (linkStartIndex > startIndex) {
                append(text.subSequence(startIndex, linkStartIndex).toString())
            }

            // The link style copies the config's font settings and adds the link color and
            // decoration, because it overlays the base style added below.
            val hyperlinkStyle = SpanStyle(
                color = color,
                fontSize = style.style.fontSize,
                fontWeight = style.style.fontWeight,
                fontFamily = style.style.fontFamily,
                letterSpacing = style.style.letterSpacing,
                textDecoration = textDecoration
            )
            // LinkAnnotation.Url makes this range open the paired URL when tapped.
            withLink(LinkAnnotation.Url(hyperlinks[index], TextLinkStyles(hyperlinkStyle))) {
                append(link)
            }

            // Each link is expected to be followed by a single space in the text
            append(" ")
            // The +1 skips the character after the link, since a space was just appended in its
            // place. For example, with "Read Terms now" and link "Terms", "Read " is copied,
            // "Terms" and a space are added, and startIndex becomes 11, leaving "now" for the
            // tail.
            startIndex = linkEndIndex + 1
        }

        // Appends whatever follows the last link. Nothing is added when the last link ends at or
        // past the end of the text.
        if (startIndex < text.length) {
            append(text.subSequence(startIndex, text.length).toString())
        }

        // The base style range uses the original text length. This equals the built length when
        // each link is followed by exactly one character.
        addStyle(
            style = SpanStyle(
                fontSize = style.style.fontSize,
                fontFamily = style.style.fontFamily,
                fontWeight = style.style.fontWeight,
                letterSpacing = style.style.letterSpacing
            ), start = 0, end = text.length
        )
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        textAlign = textAlign,
    )
}

@Composable
fun LabelAtom(text: CharSequence, modifier: Modifier = Modifier, style: TextAtomConfig = AtomDefaults.labelAtomConfig, textAlign: TextAlign? = null) = TextAtom(
    text, modifier, style.plus(ThemeAccessor.atoms.label), textAlign)

@Composable
fun MarkdownTextAtom(text: String, modifier: Modifier = Modifier, style: MarkdownAtomConfig = AtomDefaults.markdownAtomConfig) {
    // immediate comes from the config and is passed straight to the library's state holder, which
    // parses the markdown text.
    val markdownState = rememberMarkdownState(text, immediate = style.immediate)
    // The library's default typography is used when the config supplies none.
    val markdownStyle = style.typography ?: markdownTypography()
    Markdown(markdownState, typography = markdownStyle, modifier = modifier)
}

@Composable
fun StatusAtom(text: CharSequence, modifier: Modifier = Modifier, style: TextAtomConfig = AtomDefaults.statusAtomConfig) = TextAtom(
    text, modifier, style.plus(ThemeAccessor.atoms.status))

@Composable
fun SublabelAtom(text: CharSequence, modifier: Modifier = Modifier, style: TextAtomConfig = AtomDefaults.sublabelAtomConfig, textAlign: TextAlign? = null) = TextAtom(
    text, modifier, style.plus(ThemeAccessor.atoms.sublabel), textAlign)

@Composable
fun TextAtom(text: CharSequence, modifier: Modifier = Modifier, style: TextAtomConfig = TextAtomConfig.default, textAlign: TextAlign? = null) {
    // Only SpannedString takes the span-preserving path. Other CharSequence types, including other
    // Spanned kinds, are flattened by toString and lose their spans.
    if (text is SpannedString) {
        val attributedText = SpannedConverter.convert(SpannedString.valueOf(text))

        Text(attributedText, modifier, textAlign = textAlign, style = style.style,
            overflow = style.overflow ?: TextOverflow.Ellipsis, maxLines = style.maxLines
        )

    } else {
        Text(
            text.toString(),
            modifier,
            textAlign = textAlign,
            style = style.style,
            overflow = style.overflow ?: TextOverflow.Ellipsis,
            maxLines = style.maxLines
        )
    }
}

/**
 * Kotlin resolves String arguments to this more specific overload, so the CharSequence version
 * only receives non-String text.
 */
@Composable
fun TextAtom(text: String, modifier: Modifier = Modifier, style: TextAtomConfig = TextAtomConfig.default, textAlign: TextAlign? = null) {
    Text(
        text,
        modifier,
        textAlign = textAlign,
        style = style.style,
        overflow = style.overflow ?: TextOverflow.Ellipsis,
        maxLines = style.maxLines
    )
}
