package app.tag

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.atoms.ChatBubbleAtomConfig
import app.ui.atoms.ChipAtomConfig
import app.ui.atoms.IconAtomConfig
import app.ui.atoms.MarkdownAtomConfig
import app.ui.atoms.PagerIndicatorAtomConfig
import app.ui.atoms.RatingStarAtomConfig
import app.ui.atoms.SegmentedControlAtomConfig
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.body
import app.ui.atoms.bodyStrong
import app.ui.atoms.label
import app.ui.atoms.link
import app.ui.atoms.title
import app.ui.tokens.SpacingTokens
import com.mikepenz.markdown.m3.markdownTypography
import ui.shape.ColorValues

/**
 * Default configs for the UI atoms; every getter reads the current theme, so it must be called
 * during composition.
 */
object AtomDefaults {

    /**
     * Returns a new config on each call. Title typography is coloured with the text colour of the
     * surface (dark by default, white or the status colour under SurfaceTheme/StatusTheme).
     */
    val titleAtomConfig: TextAtomConfig
        @Composable get() = TextAtomConfig(
            ThemeAccessor.typography.title.copy(color = ThemeAccessor.colors.material.onSurface)
        )

    /**
     * Uses the small typography with the subtle text colour, the same as the sublabel below.
     */
    val titleDescriptionAtomConfig: TextAtomConfig
        @Composable get() = TextAtomConfig(
            ThemeAccessor.typography.body2.copy(color = ThemeAccessor.colors.textColorSecondary)
        )

    /**
     * Uses the small typography in the surface's text colour, which differs from the description
     * only in colour.
     */
    val labelAtomConfig: TextAtomConfig
        @Composable get() = TextAtomConfig(
            ThemeAccessor.typography.body2.copy(color = ThemeAccessor.colors.material.onSurface)
        )

    val sublabelAtomConfig: TextAtomConfig
        @Composable get() = TextAtomConfig(
            ThemeAccessor.typography.body2.copy(color = ThemeAccessor.colors.textColorSecondary)
        )

    /**
     * Uses label typography with no colour override, on one line.
     */
    val statusAtomConfig: TextAtomConfig
        @Composable get() = TextAtomConfig(ThemeAccessor.typography.label, maxLines = 1)

    /**
     * Uses the small typography in the muted (tertiary) text colour.
     */
    val captionAtomConfig: TextAtomConfig
        @Composable get() = TextAtomConfig(
            ThemeAccessor.typography.body2.copy(color = ThemeAccessor.colors.textColorTertiary)
        )

    /**
     * Every text role in the markdown style is derived from body or label typography, so changing
     * those moves all markdown text. Code text is body typography in monospace, quotes are body in
     * italic, and links use underlined label styling.
     */
    val markdownAtomConfig: MarkdownAtomConfig
        @Composable get() {
            val body = ThemeAccessor.typography.body
            val link = ThemeAccessor.typography.link
            return MarkdownAtomConfig(
                markdownTypography(
                    text = body,
                    code = body.copy(fontFamily = FontFamily.Monospace),
                    quote = body.merge(SpanStyle(fontStyle = FontStyle.Italic)),
                    paragraph = body,
                    ordered = body,
                    bullet = body,
                    list = body,
                    textLink = TextLinkStyles(link.toSpanStyle()),
                )
            )
        }

    /**
     * The chip uses label typography centred, a 16dp corner radius, 20dp min height and 12dp by
     * 10dp padding, on the surface colour.
     */
    val chipAtomConfig: ChipAtomConfig
        @Composable get() = ChipAtomConfig(
            textStyle = ThemeAccessor.typography.label.copy(textAlign = TextAlign.Center),
            surfaceColor = MaterialTheme.colors.surface,
            roundedShape = ColorValues.rounded(16.dp),
            minHeight = 20.dp,
            innerPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
        )

    /**
     * The tag uses body typography, a 2dp radius, 18dp min height and 8dp horizontal padding; text
     * alignment is left unset, unlike the chip.
     */
    val tagAtomConfig: ChipAtomConfig
        @Composable get() = ChipAtomConfig(
            textStyle = ThemeAccessor.typography.body,
            surfaceColor = MaterialTheme.colors.surface,
            roundedShape = ColorValues.rounded(2.dp),
            minHeight = 18.dp,
            innerPadding = PaddingValues(horizontal = 8.dp),
        )

    /**
     * Icon size comes from the picto spacing token; the other arguments are left at their
     * defaults.
     */
    val pictoAtomConfig: IconAtomConfig
        @Composable get() = IconAtomConfig(size = SpacingTokens.pictoSize)

    /**
     * The same as the picto config but sized by the action spacing token.
     */
    val actionAtomConfig: IconAtomConfig
        @Composable get() = IconAtomConfig(size = SpacingTokens.actionSize)

    /**
     * The title in the chat bubble uses strong body typography on one line, the message uses body
     * typography, the background is the light grey and the corners are rounded at 16dp.
     */
    val chatBubbleAtomConfig: ChatBubbleAtomConfig
        @Composable get() = ChatBubbleAtomConfig(
            TextAtomConfig(ThemeAccessor.typography.bodyStrong, maxLines = 1),
            TextAtomConfig(ThemeAccessor.typography.body),
            ThemeAccessor.colors.grey.light,
            ColorValues.rounded(16.dp),
        )

    /**
     * Uses the material button style, on one line.
     */
    val ctaAtomConfig: TextAtomConfig
        @Composable get() = TextAtomConfig(MaterialTheme.typography.button, maxLines = 1)

    /**
     * The secondary CTA reuses title typography.
     */
    val secondaryCtaAtomConfig: TextAtomConfig
        @Composable get() = TextAtomConfig(ThemeAccessor.typography.title, maxLines = 1)

    /**
     * Dots are sized by the dot token; the selected dot is the dark neutral, the others the
     * muted grey.
     */
    val dotPagerIndicatorAtomConfig: PagerIndicatorAtomConfig
        @Composable get() = PagerIndicatorAtomConfig(
            SpacingTokens.dotSize,
            ThemeAccessor.colors.neutral.primary,
            ThemeAccessor.colors.grey.muted,
            ColorValues.circle(),
        )

    /**
     * The filled star uses the strong text colour and the empty star's stroke the muted grey, with
     * a 1dp stroke.
     */
    val ratingStarAtomConfig: RatingStarAtomConfig
        @Composable get() = RatingStarAtomConfig(
            ThemeAccessor.colors.neutral.strong,
            ThemeAccessor.colors.grey.muted,
            1.dp,
        )

    /**
     * A light grey track, the selected segment in the dark neutral with white text, the others'
     * text in the strong text colour.
     */
    val segmentedControlAtomConfig: SegmentedControlAtomConfig
        @Composable get() = SegmentedControlAtomConfig(
            ThemeAccessor.colors.grey.light,
            ThemeAccessor.colors.neutral.primary,
            ThemeAccessor.colors.neutral.onColor,
            ThemeAccessor.colors.neutral.strong,
            SpacingTokens.segmentSize,
            ColorValues.circle(),
            TextAtomConfig(ThemeAccessor.typography.label, maxLines = 1),
        )
}
