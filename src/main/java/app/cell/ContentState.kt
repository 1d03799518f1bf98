/*
 * Draws a content-state block: an optional animation, a centered title and an optional
 * call-to-action button stacked in a column. The cell overload reads a ContentStateCell into plain
 * values and passes them to the parameter overload, which does all the layout. The cell's
 * takeFullHeight flag chooses between filling the whole space with vertical centering and filling
 * only the width from the top. A blank cta hides the button.
 */
package app.cell

import app.tag.AnimationAtom
import app.tag.CtaAtom
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.title
import app.ui.tokens.SpacingTokens
import row.ContentStateCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uikit.modifier.cellModifier

/**
 * Render a [ContentStateCell].
 *
 * @param modifier optional [Modifier] for layout
 * @param onEvent called with [cell] when its action button is clicked
 */
@Composable
fun ContentState(
    cell: ContentStateCell,
    modifier: Modifier = Modifier,
    onEvent: (ContentStateCell) -> Unit = {},
) {
    val animation = cell.animationRes
    val text = cell.text.toString()
    val centered = cell.takeFullHeight
    // A blank or whitespace-only cta becomes null, so the other overload draws no CtaAtom; for
    // example "  " gives no button.
    val subtitle = cell.cta.takeUnless { it.isBlank() }?.toString()
    val info: RowBasicAccessibilityInfo? = cell.accessibilityInfo
    // The click lambda is remembered with onEvent and cell as keys, so a new lambda is made only
    // when one of them changes.
    ContentState(
        animation = animation,
        text = text,
        modifier = modifier,
        isCentered = centered,
        subtitle = subtitle,
        accessibilityInfo = info,
        action = remember(onEvent, cell) { { onEvent(cell) } },
    )
}

/**
 * Layout overload. isRetry is passed straight to AnimationAtom. action is used only when subtitle
 * is not null, because otherwise no button is drawn.
 */
@Composable
fun ContentState(
    animation: AnimationRes?,
    text: String,
    isCentered: Boolean,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    isRetry: Boolean = true,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
    action: () -> Unit = {},
) {
    // cellModifier is applied to the caller's modifier first, so the sizing and padding added
    // below come after it in the chain.
    val accessibleModifier = modifier.cellModifier(accessibilityInfo?.cell)
    // A centered layout fills both width and height so Arrangement.Center has room to center
    // vertically; otherwise only the width is filled and content starts at the top.
    val contentModifier = if (isCentered) {
        accessibleModifier.fillMaxSize()
    } else {
        accessibleModifier.fillMaxWidth()
    }
    // The two paddings stack: extraLarge on every side, then another 32.dp on top and bottom.
    Column(
        modifier = contentModifier.padding(SpacingTokens.extraLarge).padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = if (isCentered) Arrangement.Center else Arrangement.Top,
    ) {
        val anim = animation
        if (anim != null) {
            // The aspect ratio ties the animation's height to the full width, using the same ratio
            // as the preview placeholder so both take the same height.
            AnimationAtom(anim, isRetry, Modifier.fillMaxWidth().aspectRatio(2.3076923f))
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Placeholder for the missing animation in previews
        if (animation == null && LocalInspectionMode.current) {
            // The bottom padding comes before the background, so the 24.dp gap stays uncolored and
            // matches the Spacer that follows a real animation.
            Spacer(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .aspectRatio(2.3076923f)
                    .background(ThemeAccessor.colors.grey.light),
            )
        }
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = ThemeAccessor.colors.neutral.strong,
            textAlign = TextAlign.Center,
            style = ThemeAccessor.typography.title,
        )
        // The button appears only for a non-null subtitle, and tapping it runs action.
        if (subtitle != null) {
            CtaAtom(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                onClick = action,
            )
        }
    }
}
