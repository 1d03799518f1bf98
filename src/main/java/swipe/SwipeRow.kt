/*
 * Builds a horizontally swipeable row whose content slides aside to reveal action buttons, driven
 * by an AnchoredDraggableState with three anchors. SwipeBox turns the start and end action lists
 * into panels whose buttons close the row and report the click. It also reports an open event when
 * the end panel becomes fully revealed. RevealableRow measures each panel and rebuilds the anchors
 * from those widths whenever a size changes. It offsets the content by the drag offset and derives
 * reveal progress from that offset, which the measure policy uses to slide each action in from its
 * edge.
 */
package swipe

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.tag.TextAtom
import atom.iconAtom
import cell.ActionCell
import app.ui.row.RowItem
import com.soldania.uikit.compose.cell.row.swipe.RevealableDirection
import com.soldania.uikit.model.RevealableValue
import image.imageDataOf
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import theme.bodySmall
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Wraps one row item in a RevealableRow and maps action clicks and full end reveals to onEvent
 * calls for that item.
 */
@Composable
fun SwipeBox(
    cell: RowItem,
    actionsVisible: Boolean,
    onEvent: (RowItem, RowItem.RowEvent) -> Unit,
    modifier: Modifier = Modifier,
    startActions: ImmutableList<ActionCell> = persistentListOf(),
    endActions: ImmutableList<ActionCell> = persistentListOf(),
    content: @Composable () -> Unit
) {
    // Click handlers run outside composition, so they need this scope to launch the close
    // animation.
    val scope = rememberCoroutineScope()
    val anchoredState = rememberKeyedRevealableState(cell.id)
    // Remembered under cell.id so it survives recompositions and effect restarts, preventing a
    // duplicate open event, but starts over at false for a different cell.
    val openEventSent = remember(cell.id) { mutableStateOf(false) }

    // Null when there are no start actions, so no start panel is composed. Its width then stays
    // zero and StartRevealed shares offset 0 with Initial.
    val start: (@Composable (AnchoredDraggableState<RevealableValue>) -> Unit)? =
        if (startActions.isNotEmpty()) {
            { state ->
                startActions.forEach { action ->
                    SwipeActionCell(
                        actionCell = action,
                        onClick = {
                            scope.launch { state.animateTo(RevealableValue.Initial) }
                            onEvent(cell, RowItem.RowEvent.SwipeActionClickEvent(actionId = action.id))
                        }
                    )
                }
            }
        } else {
            null
        }

    // Mirrors the start panel. The click launches the close animation and reports the click at
    // once, without waiting for the animation to finish.
    val end: (@Composable (AnchoredDraggableState<RevealableValue>) -> Unit)? =
        if (endActions.isNotEmpty()) {
            { state ->
                endActions.forEach { action ->
                    SwipeActionCell(
                        actionCell = action,
                        onClick = {
                            scope.launch { state.animateTo(RevealableValue.Initial) }
                            onEvent(cell, RowItem.RowEvent.SwipeActionClickEvent(actionId = action.id))
                        }
                    )
                }
            }
        } else {
            null
        }

    RevealableRow(
        modifier = modifier.fillMaxWidth(),
        state = anchoredState,
        startAction = start,
        endAction = end,
        content = { endProgressProvider ->
            // Sends the open event once each time the end actions become fully revealed. Keyed so
            // a new cell, callback or progress provider restarts it with the current ones.
            LaunchedEffect(cell, onEvent, endProgressProvider) {
                // Drop(1) skips the value read when the effect starts, so only later changes
                // count. The filter ignores partial drags and keeps only the fully open (1) and
                // fully closed (0) endpoints.
                snapshotFlow { endProgressProvider() }
                    .drop(1)
                    .filter { it == 1f || it == 0f }
                    .collect { progress ->
                        if (progress == 1f && !openEventSent.value) {
                            onEvent(cell, RowItem.RowEvent.SwipeActionOpenEvent)
                            openEventSent.value = true
                        }
                        // Re-arms the event once the end panel is fully hidden. End progress is
                        // also 0 while the row is dragged toward the start side, so that resets it
                        // too.
                        if (progress == 0f && openEventSent.value) {
                            openEventSent.value = false
                        }
                    }
            }

            if (actionsVisible) {
                // When both lists have actions, the end panel is the one shown.
                val targetValue: RevealableValue? = when {
                    endActions.isNotEmpty() -> RevealableValue.EndRevealed
                    startActions.isNotEmpty() -> RevealableValue.StartRevealed
                    else -> null
                }

                if (targetValue != null) {
                    // Briefly reveals the actions, then closes the row again
                    LaunchedEffect(Unit) {
                        // Each animateTo suspends until it settles, so the 200 ms pause starts
                        // only after the actions are fully shown.
                        anchoredState.animateTo(targetValue)
                        delay(200)
                        anchoredState.animateTo(RevealableValue.Initial)
                    }
                }
            }

            Box(contentAlignment = Alignment.Center) {
                content()
            }
        }
    )
}

/// region RevealableRow
private fun layoutDirectionToRevealableDirection(layoutDirection: LayoutDirection): RevealableDirection =
    when (layoutDirection) {
        LayoutDirection.Ltr -> RevealableDirection.Start
        LayoutDirection.Rtl -> RevealableDirection.End
    }

/**
 * Example: left-to-right with an end panel 160 px wide and a start panel 80 px wide gives
 * EndRevealed at -160, Initial at 0 and StartRevealed at 80. Right-to-left flips both signs.
 */
private fun createDraggableAnchors(
    startActionSize: IntSize,
    endActionSize: IntSize,
    layoutDirection: LayoutDirection
): DraggableAnchors<RevealableValue> = DraggableAnchors {
    RevealableValue.EndRevealed at endActionSize.width.toFloat() *
        (if (layoutDirection == LayoutDirection.Ltr) -1 else 1)
    RevealableValue.Initial at 0f
    RevealableValue.StartRevealed at startActionSize.width.toFloat() *
        (if (layoutDirection != LayoutDirection.Ltr) -1 else 1)
}

/**
 * Structural equality means readers are invalidated only when the computed float actually changes,
 * not on every offset change that leaves it the same.
 */
private fun revealProgressState(
    state: AnchoredDraggableState<RevealableValue>,
    value: RevealableValue,
    direction: RevealableDirection
): State<Float> = derivedStateOf(structuralEqualityPolicy()) {
    calculateRevealProgress(direction = direction, state = state, value = value)
}

/**
 * Example: left-to-right, EndRevealed anchored at -160, offset -80. The offset is not on the start
 * side, so progress is 80 / 160 = 0.5.
 */
private fun calculateRevealProgress(
    direction: RevealableDirection,
    state: AnchoredDraggableState<RevealableValue>,
    value: RevealableValue
): Float {
    // The End direction is used for right-to-left, where the anchor signs are flipped. Negating
    // the offset lets the side checks below use the left-to-right signs.
    val currentOffset = when (direction) {
        RevealableDirection.Start -> state.offset
        RevealableDirection.End -> -state.offset
    }
    // An offset toward the other panel counts as no progress for this one, so each drag direction
    // reveals just one panel.
    if ((value == RevealableValue.StartRevealed && currentOffset < 0f) ||
        (value == RevealableValue.EndRevealed && currentOffset > 0f)
    ) {
        return 0f
    }
    val anchor = state.anchors.positionOf(value)
    // The anchor position is NaN when the value has no anchor, and the offset is NaN before any
    // anchors are set.
    if (anchor.isNaN() || currentOffset.isNaN()) return 0f
    val progress = abs(currentOffset) / abs(anchor)
    // An unmeasured panel has an anchor of 0. An offset of 0 then gives 0 / 0 = NaN, which returns
    // 0 here. Any other offset divided by 0 is infinite and is coerced to 1.
    if (progress.isNaN()) return 0f
    return progress.coerceIn(0f, 1f)
}

/**
 * Adds horizontal dragging between the state's anchors. Flings settle with a spring whose damping
 * ratio is 0.5, so the row bounces slightly before it rests.
 */
@Composable
fun Modifier.revealableItem(
    state: AnchoredDraggableState<RevealableValue>,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    animationSpec: AnimationSpec<Float> = spring(dampingRatio = 0.5f)
): Modifier {
    return this.then(
        Modifier.anchoredDraggable(
            state = state,
            orientation = Orientation.Horizontal,
            interactionSource = interactionSource,
            flingBehavior = AnchoredDraggableDefaults.flingBehavior(
                state = state,
                animationSpec = animationSpec
            )
        )
    )
}

/**
 * The row's size comes from its content. The action panels sit behind that content and are only
 * exposed as the content is offset.
 */
@Composable
fun RevealableRow(
    modifier: Modifier = Modifier,
    state: AnchoredDraggableState<RevealableValue> = rememberRevealableState(),
    startAction: (@Composable (AnchoredDraggableState<RevealableValue>) -> Unit)? = null,
    endAction: (@Composable (AnchoredDraggableState<RevealableValue>) -> Unit)? = null,
    content: @Composable BoxScope.(endProgressProvider: () -> Float) -> Unit
) {
    val layoutDirection = LocalLayoutDirection.current
    // Both sizes start at zero, so every anchor sits at 0 until the panels report their measured
    // widths.
    var startActionSize by remember { mutableStateOf(IntSize.Zero) }
    var endActionSize by remember { mutableStateOf(IntSize.Zero) }
    // Recreated when the state or layout direction changes, so progress is measured against the
    // current anchors and sign convention.
    val startRevealProgress by remember(state, layoutDirection) {
        revealProgressState(
            state,
            RevealableValue.StartRevealed,
            layoutDirectionToRevealableDirection(layoutDirection = layoutDirection)
        )
    }
    val endRevealProgress by remember(state, layoutDirection) {
        revealProgressState(
            state,
            RevealableValue.EndRevealed,
            layoutDirectionToRevealableDirection(layoutDirection = layoutDirection)
        )
    }
    // These lambdas are created once per state and direction so children receive a stable
    // provider and read the derived progress only when they call it.
    val startProgressProvider = remember(state, layoutDirection) { { startRevealProgress } }
    val endProgressProvider = remember(state, layoutDirection) { { endRevealProgress } }

    // The drag modifier sits on the outer box, so a drag anywhere on the row moves it.
    Box(modifier = modifier.revealableItem(state = state)) {
        // MatchParentSize keeps the action layer from affecting the row's size; the panels fill
        // whatever height the content gives.
        Box(modifier = Modifier.matchParentSize()) {
            if (startAction != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .onSizeChanged { size ->
                            startActionSize = size
                            // Each size callback rebuilds all the anchors, reading the other
                            // panel's last width from state. Passing targetValue keeps the row
                            // headed for the same value while the anchor positions move.
                            state.updateAnchors(
                                createDraggableAnchors(startActionSize, endActionSize, layoutDirection),
                                state.targetValue
                            )
                        }
                ) {
                    RevealDirectionalContent(
                        direction = RevealableDirection.Start,
                        progress = startProgressProvider,
                        content = { startAction(state) }
                    )
                }
            }

            if (endAction != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .onSizeChanged { size ->
                            endActionSize = size
                            state.updateAnchors(
                                createDraggableAnchors(startActionSize, endActionSize, layoutDirection),
                                state.targetValue
                            )
                        }
                ) {
                    RevealDirectionalContent(
                        direction = RevealableDirection.End,
                        progress = endProgressProvider,
                        content = { endAction(state) }
                    )
                }
            }
        }

        // The offset is read inside the lambda, during placement, so dragging re-places the
        // content without recomposing it. In right-to-left the sign flip pairs with the flipped
        // anchor signs.
        Box(
            modifier = Modifier.offset {
                IntOffset(
                    x = state.offset.toInt() * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1),
                    y = 0
                )
            }
        ) {
            // Only end progress reaches the content, which is what SwipeBox watches for its open
            // event.
            content(endProgressProvider)
        }
    }
}
/// endregion RevealableRow

/// region RevealDirectionalContent
@Composable
private fun RevealDirectionalContent(
    direction: RevealableDirection,
    progress: () -> Float,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // All children from the panel's content lambda are measured and placed by the reveal policy.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = revealMeasurePolicy(progress, direction)
    )
}

// Lays the children out in a row and slides each one in from its edge as the progress grows
private fun revealMeasurePolicy(
    progress: () -> Float,
    direction: RevealableDirection
): MeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables = measurables.map { it.measure(constraints) }

    // The panel is as tall as its tallest action and as wide as all actions together. That total
    // width becomes the panel's anchor distance.
    val totalHeight = placeables.maxOf { it.height }
    val totalWidth = placeables.sumOf { it.width }

    layout(totalWidth, totalHeight) {
        placeables.forEachIndexed { index, placeable ->
            val zIndex = if (direction == RevealableDirection.End) {
                index.toFloat()
            } else {
                (placeables.size - index).toFloat()
            }
            val width = placeable.width
            val widthBefore = placeables.subList(0, index).sumOf { it.width }
            val widthAfter = if (index != placeables.lastIndex) {
                placeables.subList(min(placeables.lastIndex, index + 1), placeables.size).sumOf { it.width }
            } else {
                0
            }
            // Progress is read during placement, so a change only re-places the children without
            // measuring them again.
            val currentProgress = progress()
            // At progress 1 each child sits at widthBefore, side by side. At progress 0 start
            // children sit a full width before the edge and end children at totalWidth, hidden.
            // Example: two 80 px end actions at progress 0.5 land at 160 - 80 = 80 and 160 - 40 =
            // 120.
            val xOffset = when (direction) {
                RevealableDirection.Start -> {
                    (-width + width * currentProgress + widthBefore * currentProgress).roundToInt()
                }

                RevealableDirection.End -> {
                    (totalWidth - (width * currentProgress + widthAfter * currentProgress)).roundToInt()
                }
            }

            // PlaceRelative mirrors x in right-to-left layouts.
            placeable.placeRelative(x = xOffset, y = 0, zIndex = zIndex)
        }
    }
}

/// endregion RevealDirectionalContent

@Composable
fun SwipeActionCell(
    actionCell: ActionCell,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Each action is at least 80 dp wide and as tall as the panel allows. The whole cell is the
    // click target.
    Column(
        modifier = modifier
            .defaultMinSize(minWidth = 80.dp)
            .fillMaxHeight()
            .background(colorResource(actionCell.backgroundColor))
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        iconAtom(
            data = imageDataOf(actionCell.icon)
        )
        // The label's colour comes from the theme's inverted text colour, set below the icon on
        // the action's background.
        TextAtom(
            text = actionCell.label,
            modifier = Modifier
                .padding(top = 4.dp),
            config = TextAtomConfig.DEFAULT.copy(
                style = ThemeAccessor
                    .typography
                    .bodySmall
                    .copy(color = ThemeAccessor.colors.text.inverted)
            )
        )
    }
}
