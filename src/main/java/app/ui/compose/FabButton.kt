/*
 * Renders a floating action button whose icon, label, clickability and visibility are driven by a
 * FabUiState value. The state-driven FabButton copies each new state into remembered holders
 * inside a LaunchedEffect, and the sub-composables read those holders, so content changes
 * crossfade instead of swapping instantly. For AnimateThenHide the button keeps its content, stops
 * accepting clicks and, through DelayedVisibilityJob, fades to alpha 0 while sliding down by 56
 * dp. Whether the label is expanded is computed separately from the state, the expanded flag and
 * the current label text.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize

import app.ui.atoms.ThemeAccessor

import app.ui.row.FabButtonCell
import app.ui.row.RowItem.RowEvent

import com.soldania.uikit.atoms.extensions.basicAccessibility
import com.soldania.uikit.model.FabUiState
import com.soldania.uikit.model.RowBasicAccessibilityInfo

import kotlinx.coroutines.launch

// ══════════════════════════════════════════════════════════════════════════════
// Helpers
// ══════════════════════════════════════════════════════════════════════════════

/**
 * Returns true when the label is shown: for [FabUiState.AnimateThenHide] whenever the label is
 * not empty, for [FabUiState.Visible] only when [expanded] and the label is not empty.
 */
private fun shouldShowLabel(state: FabUiState, expanded: Boolean, label: MutableState<String>): Boolean {
    // AnimateThenHide ignores expanded, so the label stays out while the button fades and slides
    // away.
    if (state is FabUiState.AnimateThenHide) return label.value.isNotEmpty()
    // Hidden yields false, and an empty label also yields false, so the button collapses to its
    // icon.
    return state is FabUiState.Visible &&
        expanded &&
        label.value.isNotEmpty()
}

/** Crossfading text label; reads only [label]. */
@Composable private fun FabTextContent(
    label: MutableState<String>,
) {
    // Each new label string crossfades from the previous one on a soft spring rather than
    // replacing it at once.
    Crossfade(
        targetState = label.value,
        animationSpec = spring(stiffness = 200f),
        label = "FabTextCrossfade",
    ) { Text(text = it) }
}

/** Crossfading icon; reads only [iconIndex] and shows nothing while it is 0. */
@Composable private fun FabIconContent(iconIndex: MutableIntState) {
    val icon = iconIndex.intValue
    if (icon != 0) {
        // Keyed on the resource id, so a change of icon fades between the old and new painters.
        Crossfade(
            targetState = icon,
            animationSpec = spring(stiffness = 200f),
            label = "FabIconCrossfade",
        ) { Icon(painter = painterResource(id = it), contentDescription = null) }
    }
}

/**
 * Runs onClick only when [clickable] state reports true.
 */
private fun runIfClickable(onClick: () -> Unit, clickable: MutableState<Boolean>) {
    // The state is read at click time, so a click that lands after AnimateThenHide set it false is
    // dropped.
    if (clickable.value) onClick()
}

// ══════════════════════════════════════════════════════════════════════════════
// Public entry points
// ══════════════════════════════════════════════════════════════════════════════

/** FAB for a [FabButtonCell]; a click is reported to [onEvent] as [RowEvent.Click]. */
@Composable
fun FabButton(
    cell: FabButtonCell,
    modifier: Modifier = Modifier,
    onEvent: (FabButtonCell, RowEvent) -> Unit,
) {
    // Adapter for row cells: the cell's scroll flag decides expansion, and no accessibility info
    // is passed.
    FabButton(
        expanded = cell.isTextAllowedByScroll,
        uiState = cell.uiState,
        modifier = modifier,
        basicAccessibilityInfo = null,
        onClick = { onEvent(cell, RowEvent.Click) },
    )
}

/** State-driven FAB for the Hidden, Visible and AnimateThenHide states. */
@Composable
fun FabButton(
    expanded: Boolean,
    uiState: FabUiState,
    modifier: Modifier = Modifier,
    basicAccessibilityInfo: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = {},
) {
    // Animated values
    val coroutineScope = rememberCoroutineScope()
    // Starts fully opaque; only AnimateThenHide moves it, toward 0.
    val buttonAlphaAnim = remember { Animatable(1f) }
    // Vertical offset in pixels; 0 is the resting position, and AnimateThenHide raises it to 56
    // dp.
    val buttonSizeAnim = remember { Animatable(0f) }

    // 0 means no icon until a Visible or AnimateThenHide state supplies one.
    val iconIndex = remember { mutableIntStateOf(0) }
    val labelText = remember { mutableStateOf("") }
    // Starts false, so clicks are ignored until a Visible state with isClickable set arrives.
    val clickableState = remember { mutableStateOf(false) }
    val visibleState = remember { mutableStateOf(false) }

    // Captured here because the dp-to-px conversion in SizeAnimationJob runs outside composition.
    val density = LocalDensity.current

    // Applies the current uiState to visibility and animations.
    // Re-runs only when uiState changes.
    LaunchedEffect(uiState) {
        // Resets an earlier fade and offset so a button that had faded out reappears opaque and in
        // place; snapTo also cancels an animation already running on that Animatable. For
        // AnimateThenHide the current values are left as they are.
        if (uiState !is FabUiState.AnimateThenHide) {
            buttonAlphaAnim.snapTo(1f)
            buttonSizeAnim.snapTo(0f)
        }

        when (uiState) {
            is FabUiState.Hidden -> {
                // Hidden leaves icon, label and clickability untouched; only the
                // AnimatedVisibility below fades the button out.
                visibleState.value = false
            }

            is FabUiState.Visible -> {
                // Content is copied into holders so the crossfades can see both the old and new
                // values.
                iconIndex.intValue = uiState.iconResId
                labelText.value = uiState.text
                clickableState.value = uiState.isClickable
                visibleState.value = true
            }

            is FabUiState.AnimateThenHide -> {
                iconIndex.intValue = uiState.iconResId
                labelText.value = uiState.text
                // Clicks stay disabled through the fade-out and until a Visible state re-enables
                // them.
                clickableState.value = false
                // visibleState stays true: the button disappears only because its alpha reaches 0,
                // not by leaving composition.
                visibleState.value = true

                // Launched rather than awaited, so the effect returns at once. Timeline: wait 800
                // ms, then alpha goes from 1 to 0 and the offset from 0 to 56 dp together over 200
                // ms, then a further 200 ms wait.
                coroutineScope.launch {
                    DelayedVisibilityJob(buttonAlphaAnim, density, buttonSizeAnim)
                }
            }
        }
    }

    // The keys rebuild the derived state when any input changes, because expanded and uiState are
    // plain parameters that the derived block cannot observe on its own.
    val shouldShowLabel = remember(uiState, expanded, labelText.value) {
        derivedStateOf { shouldShowLabel(uiState, expanded, labelText) }
    }

    // Fades the whole button in or out over 150 ms when visibleState flips.
    AnimatedVisibility(
        visible = visibleState.value,
        modifier = modifier,
        enter = fadeIn(tween(150)),
        exit = fadeOut(tween(150)),
    ) {
        // The holders are passed as state objects rather than values, so only the composables that
        // read them recompose.
        FabContent(
            basicAccessibilityInfo = basicAccessibilityInfo,
            alpha = buttonAlphaAnim,
            size = buttonSizeAnim,
            onClick = {
                runIfClickable(onClick, clickableState)
            },
            shouldShowLabel = shouldShowLabel,
            label = labelText,
            iconIndex = iconIndex,
            visible = visibleState,
        )
    }
}

// ══════════════════════════════════════════════════════════════════════════════
// Sub-composables
// ══════════════════════════════════════════════════════════════════════════════

@Composable private fun FabContent(
    basicAccessibilityInfo: RowBasicAccessibilityInfo?,
    alpha: Animatable<Float, AnimationVector1D>,
    size: Animatable<Float, AnimationVector1D>,
    onClick: () -> Unit,
    shouldShowLabel: State<Boolean>,
    label: MutableState<String>,
    iconIndex: MutableIntState,
    visible: MutableState<Boolean>,
) {
    // Read here so that a change in the label flag recomposes FabContent and expands or collapses
    // the button.
    val boolValue = shouldShowLabel.value
    val fabShape = CircleShape
    val containerColor = ThemeAccessor.colors.neutral.background

    // The accessibility label is resolved from a string resource only when info is present;
    // otherwise null is passed on.
    val fabModifier = Modifier
        .basicAccessibility(basicAccessibilityInfo?.let { stringResource(it.label) })
        .alpha(alpha.value)
        // Hands the size animation's current value to the layer.
        .graphicsLayer { translationY = size.value }

    // expanded decides whether the text slot shows; the slot's own AnimatedVisibility follows the
    // button's visibility, not the label flag.
    ExtendedFloatingActionButton(
        text = { FabLabelVisibility(visible = visible, label = label) },
        icon = { FabIconContent(iconIndex = iconIndex) },
        onClick = onClick,
        modifier = fabModifier,
        expanded = boolValue,
        shape = fabShape,
        containerColor = containerColor,
    )
}

/**
 * Animates the text slot in by fading and widening, and out by narrowing and fading, all on the
 * same soft spring.
 */
@Composable private fun FabLabelVisibility(
    visible: MutableState<Boolean>,
    label: MutableState<String>,
) {
    // Keyed on the button's visibility, so the label grows in with the button and shrinks away
    // when the button hides.
    AnimatedVisibility(
        visible = visible.value,
        modifier = Modifier,
        enter = fadeIn(
            initialAlpha = 0f,
            animationSpec = spring(stiffness = 200f),
        ).plus(
            expandHorizontally(
                animationSpec = spring(
                    stiffness = 200f,
                    visibilityThreshold = IntSize.VisibilityThreshold,
                ),
            ),
        ),
        exit = shrinkHorizontally(
            animationSpec = spring(
                stiffness = 200f,
                visibilityThreshold = IntSize.VisibilityThreshold,
            ),
        )
            .plus(
                fadeOut(
                    animationSpec = spring(stiffness = 200f),
                    targetAlpha = 0f,
                ),
            ),
        content = {
            FabTextContent(label = label)
        },
    )
}
