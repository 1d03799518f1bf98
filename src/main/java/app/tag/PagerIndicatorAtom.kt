/*
 * Renders a horizontal row of pager markers, one per page, and highlights the marker at
 * selectedIndex. DotsIndicatorAtom combines a caller or default config with the theme's pager
 * indicator config and passes the result to PagerIndicatorAtom. PagerIndicatorAtom lays out a
 * LazyRow, and each row item calls PagerIndicatorItem. That item resolves its colors and shape
 * from the config, draws a sized box, and adds a divider unless it is the last marker.
 */
package app.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.atoms.PagerIndicatorAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.components.DividerComposable
import ui.shape.ColorValues

/**
 * The caller's config is the left operand of + and the theme's pager indicator config is the
 * right, so the combined value is what every marker reads.
 */
@Composable
fun DotsIndicatorAtom(
    count: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    config: PagerIndicatorAtomConfig = AtomDefaults.dotPagerIndicatorAtomConfig
) =
    PagerIndicatorAtom(
        count,
        selectedIndex,
        config + ThemeAccessor.atoms.pagerIndicator,
        modifier
    )

@Composable
fun PagerIndicatorAtom(
    count: Int,
    selectedIndex: Int,
    config: PagerIndicatorAtomConfig,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
    ) {
        addPagerItems(count, config, selectedIndex)
    }
}

private fun LazyListScope.addPagerItems(
    count: Int,
    config: PagerIndicatorAtomConfig,
    selectedIndex: Int
) {
    // A count of 0 produces no items and leaves an empty row. A selectedIndex outside 0 until
    // count matches no index, so every marker is drawn unselected.
    items(count = count) { index ->
        PagerIndicatorItem(config, selectedIndex, count, this, index)
    }
}

@Composable
private fun PagerIndicatorItem(
    config: PagerIndicatorAtomConfig,
    selectedIndex: Int,
    count: Int,
    scope: LazyItemScope,
    index: Int
) {
    with(config) {
        // Color.Unspecified means "not set". Selected then falls back to the ambient content
        // color, and unselected falls back to the theme's muted grey.
        val selected =
            if (selectedColor == Color.Unspecified) LocalContentColor.current else selectedColor
        val unselected = if (unSelectedColor == Color.Unspecified)
            ThemeAccessor.colors.grey.muted
        else
            unSelectedColor
        with(scope) {
            // The box takes its size from the config. Its shape falls back to ColorValues.circle()
            // when the config's shape is null.
            Box(
                modifier = Modifier
                    .size(size)
                    .background(
                        color = if (index != selectedIndex) unselected else selected,
                        shape = shape ?: ColorValues.circle()
                    )
            )
            // With count 3, items 0 and 1 emit a divider after their box and item 2 does not.
            if (index != count - 1) {
                DividerComposable(modifier = Modifier.padding(horizontal = 2.dp))
            }
        }
    }
}
