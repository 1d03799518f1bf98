/*
 * Draws a pill-shaped segmented control whose segments are tabs of a Material 3 tab row, each
 * showing a title and a count badge. The public entry combines the caller's config with the
 * theme's segmented-control config and passes it to the internal builder. The builder supplies a
 * custom rounded indicator and no divider, then renders one tab per item. Each tab animates its
 * text color between the selected and unselected colors through a transition keyed on its
 * selection state.
 */
package app.tag

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.atoms.SegmentedControlAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.label
import app.ui.badge.countBadge

/**
 * Each item pairs a title (first) with the count passed to the badge (second); selectedIndex is
 * expected to be a valid index into items, since both the indicator and the selected flag use it.
 */
@Composable
fun SegmentedControlAtom(
    items: ImmutableList<Pair<String, Int>>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    config: SegmentedControlAtomConfig = AtomDefaults.segmentedControlAtomConfig
) {
    // The combined config is used for every visual decision below, so theme values reach the
    // control even when the default config is passed.
    val mergedConfig = config + ThemeAccessor.atoms.segmentedControl

    SegmentedControlAtomInternal(
        items = items,
        selectedIndex = selectedIndex,
        onItemSelected = onItemSelected,
        modifier = modifier,
        config = mergedConfig
    )
}

/**
 * Callable directly with a config that has not been combined with the theme's segmented-control
 * config.
 */
@Composable
fun SegmentedControlAtomInternal(
    items: ImmutableList<Pair<String, Int>>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    config: SegmentedControlAtomConfig = AtomDefaults.segmentedControlAtomConfig
) {
    val sizedModifier = modifier.height(config.height)
    // A null shape falls back to CircleShape here and in the indicator, so the container and the
    // highlight keep the same outline.
    val clippedModifier = sizedModifier.clip(config.shape ?: CircleShape)

    // With an unspecified content color, text color comes only from the tabs' own animated color.
    PrimaryTabRow(
        selectedTabIndex = selectedIndex,
        modifier = clippedModifier,
        containerColor = config.containerBackground,
        contentColor = Color.Unspecified,
        indicator = {
            val indicatorModifier = Modifier
                .tabIndicatorOffset(selectedIndex)
                .padding(4.dp) // Margin inside the indicator
                .fillMaxHeight()
                .background(config.selectedBackground, config.shape ?: CircleShape)
            Spacer(modifier = indicatorModifier)
        },
        divider = {}
    ) {
        // Each tab gets zIndex 2, which draws it above siblings in the row with a lower zIndex.
        items.forEachIndexed { index, item ->
            SegmentedControlTab(
                selected = selectedIndex == index,
                onClick = { onItemSelected(index) },
                title = item.first,
                count = item.second,
                config = config,
                modifier = Modifier.zIndex(2f)
            )
        }
    }
}

/**
 * The tab fills the width it is given and the config height, and it is marked selectable with the
 * Tab role for accessibility.
 */
@Composable
fun SegmentedControlTab(
    selected: Boolean,
    onClick: () -> Unit,
    title: String,
    count: Int,
    config: SegmentedControlAtomConfig,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Bounded ripple tinted with the selected background
    val indication = ripple(bounded = true, color = config.selectedBackground)
    // Read through a delegate, so the tab recomposes on every animation frame while the color
    // changes.
    val textColor by tabTransitionColor(config.selectedTextColor, config.unselectedTextColor, selected)

    Column(
        modifier = modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                role = Role.Tab,
                onClick = onClick
            )
            .fillMaxWidth()
            .height(config.height),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Count badge is attached to the title text
        TextAtom(
            title,
            Modifier.countBadge(count).padding(horizontal = 16.dp),
            config.segmentStyle.mergeStyle(ThemeAccessor.typography.label.copy(color = textColor)),
            TextAlign.Center
        )
    }
}

/**
 * Each tab has its own transition, so the tab losing selection and the tab gaining it animate at
 * the same time but on different timings.
 */
@Composable
fun tabTransitionColor(
    selectedTextColor: Color,
    unselectedTextColor: Color,
    selected: Boolean
): State<Color> {
    val transition = updateTransition(targetState = selected)
    return transition.animateColor(
        transitionSpec = {
            if (false isTransitioningTo true) {
                // For a tab becoming selected, the color holds for 100 ms and then changes over
                // 150 ms, ending at 250 ms.
                tween<Color>(durationMillis = 150, delayMillis = 100, easing = FastOutSlowInEasing)
            } else {
                // Losing selection takes 100 ms with no delay, so the old tab has finished fading
                // by the time the new tab starts changing.
                tween<Color>(durationMillis = 100, easing = FastOutSlowInEasing)
            }
        },
        label = "ColorAnimation"
    ) { isSelected ->
        if (isSelected) selectedTextColor else unselectedTextColor
    }
}
