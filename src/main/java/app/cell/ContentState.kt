package app.cell

import app.tag.AnimationAtom
import app.tag.ButtonAtom
import app.ui.row.ContentCell
import app.ui.theme.AppTheme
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
import uikit.modifier.rowAccessibility

/**
 * Render a [ContentCell].
 *
 * @param modifier optional [Modifier] for layout
 * @param onEvent called with [cell] when its action button is clicked
 */
@Composable
fun ContentState(
    cell: ContentCell,
    modifier: Modifier = Modifier,
    onEvent: (ContentCell) -> Unit = {},
) {
    val animation = cell.animation
    val text = cell.text.toString()
    val centered = cell.isCentered
    // A blank subtitle becomes null, so no button is drawn and the action is never reachable.
    val subtitle = cell.subtitle.takeUnless { it.isBlank() }?.toString()
    val info: RowBasicAccessibilityInfo? = cell.accessibilityInfo
    // The forwarding lambda is remembered per onEvent and cell, so recompositions with the same
    // inputs pass the same action instance.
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
    // Accessibility info is attached before the size and padding modifiers are applied.
    val accessibleModifier = modifier.rowAccessibility(accessibilityInfo?.toPair())
    val contentModifier = if (isCentered) {
        accessibleModifier.fillMaxSize()
    } else {
        accessibleModifier.fillMaxWidth()
    }
    // Vertical padding stacks: spacingXl on all sides, plus 32.dp more on the top and bottom.
    Column(
        modifier = contentModifier.padding(AppTheme.dimensions.spacingXl).padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = if (isCentered) Arrangement.Center else Arrangement.Top,
    ) {
        val anim = animation
        if (anim != null) {
            // This ratio must match the preview placeholder so both reserve the same height.
            AnimationAtom(anim, isRetry, Modifier.fillMaxWidth().aspectRatio(2.3076923f))
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Placeholder for the missing animation in previews
        if (animation == null && LocalInspectionMode.current) {
            // This only runs in inspection mode, so real screens with no animation get no
            // placeholder space.
            Spacer(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .aspectRatio(2.3076923f)
                    .background(AppTheme.colors.surface.placeholder),
            )
        }
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleLarge,
        )
        // The action is wired only to this button, so without a subtitle the row has no clickable
        // target.
        if (subtitle != null) {
            ButtonAtom(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                onClick = action,
            )
        }
    }
}
