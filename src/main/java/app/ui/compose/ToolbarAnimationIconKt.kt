package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.AnimationAtom
import app.ui.row.AnimationCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes

/**
 * Компонент анимации для тулбара.
 * Использует [AnimationAtom].
 *
 * @param animationRes ресурс анимации (из [AnimationCell.animationRes])
 * @param modifier модификатор
 * @param info доступность
 */
@Composable
fun ToolbarAnimationIconWithInfo(
    animationRes: AnimationRes,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null
) {
    // The 100.dp value is fixed here, and callers cannot change it through this function.
    AnimationAtom(
        animationRes,
        true,
        modifier.size(100.dp),
        info = info
    )
}

/**
 * Удобная обёртка: анимация из [AnimationCell].
 */
@Composable
fun ToolbarAnimationIcon(
    cell: AnimationCell,
    modifier: Modifier = Modifier
) {
    // Accessibility info is always null on this path. Call ToolbarAnimationIconWithInfo to supply
    // it.
    ToolbarAnimationIconWithInfo(
        animationRes = cell.animationRes,
        modifier = modifier,
        info = null
    )
}
