/*
 * Plays a looping content-state animation as a full-width cell. The cell overload only unpacks the
 * animation resource and accessibility info, then delegates to the resource overload. That
 * overload adds theme padding, a fixed aspect ratio and the cell accessibility modifier.
 */
package app.cell

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tag.AnimationAtom
import app.ui.atoms.ThemeAccessor
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes
import row.ContentStateAnimationCell
import uikit.modifier.cellModifier

@Composable
fun ContentStateAnimation(
    cell: ContentStateAnimationCell,
    modifier: Modifier = Modifier,
) {
    ContentStateAnimation(
        animationRes = cell.animationRes,
        modifier = modifier,
        info = cell.accessibilityInfo,
    )
}

@Composable
fun ContentStateAnimation(
    animationRes: AnimationRes,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null,
) {
    // Padding is applied before aspectRatio, so the 6:2.6 ratio (about 2.31:1) sizes the area
    // inside the padding. For example, a 360dp inner width gives a height of about 156dp.
    AnimationAtom(
        animationRes = animationRes,
        isPlaying = true,
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding)
            .aspectRatio(6f / 2.6f)
            .cellModifier(info?.cell),
    )
}
