package app.cell

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tag.Lottie
import app.ui.atoms.ThemeAccessor
import app.ui.row.AnimationCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes
import uikit.modifier.accessibilityHost

@Composable
fun ContentStateAnimation(
    cell: AnimationCell,
    modifier: Modifier = Modifier,
) {
    ContentStateAnimation(
        animationRes = cell.getRes(),
        modifier = modifier,
        info = cell.getAccessibilityInfo(),
    )
}

@Composable
fun ContentStateAnimation(
    animationRes: AnimationRes,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null,
) {
    // aspectRatio comes after padding, so the 6:2.6 ratio (about 2.31:1) sizes the inner box. A
    // 300dp-wide inner area is 130dp tall, and the accessibility host covers that inner box.
    Lottie(
        integrated = true,
        res = animationRes,
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentEdgePaddings)
            .aspectRatio(6f / 2.6f)
            .accessibilityHost(info?.cell),
    )
}
