/*
 * Draws a horizontal row of rating stars and turns drags and taps on that row into integer rating
 * callbacks. ratingBar takes the rating from a RatingBarCell and wraps each new value in a
 * StarRatingEvent for onEvent. ratingStar remembers the measured row size and the last dragged
 * star, installs the drag and tap detectors, then delegates the drawing to composeStars.
 * composeStars lays out one ratingStarAtom per star and gives each a fill value. The getter and
 * setter helpers at the end are the only code that reads or writes the remembered size and star
 * index.
 */
package app.ratingbar

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.tag.ratingStarAtom
import app.ratingbar.RatingBarCell
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEvent.StarRatingEvent
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

/**
 * Lays out starCount stars in a Row-style node with start arrangement and top alignment. The first
 * rating stars get fill 1 and the rest get 0. Only the modifier parameter has a default, signalled
 * by bit 0x10 of defaults, which makes it plain Modifier.
 */
fun composeStars(rating: Int, starCount: Int, starSize: Float, spacing: Float, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    var dirty = changed
    var modifier2 = modifier
    val currentComposer = composer.startRestartGroup(703301732)
    // Each parameter has a 3-bit slot in changed and dirty. When the caller left a slot at zero,
    // the composer is asked whether the value changed: 4 is recorded for changed and 2 for
    // unchanged.
    if (changed and 6 == 0) {
        dirty = dirty or if (currentComposer.changed(rating)) 4 else 2
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (currentComposer.changed(starCount)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (currentComposer.changed(starSize)) 256 else 128
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or if (currentComposer.changed(spacing)) 2048 else 1024
    }
    // A defaulted modifier is marked with both bits of its slot, so it is never compared against
    // the previous value.
    val modifierDefault = defaults and 0x10
    if (modifierDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or if (currentComposer.changed(modifier)) 16384 else 8192
    }
    // 0x2492 is the "unchanged" bit of all five slots. Masking with 0x2493 also keeps bit 1, the
    // forced flag. The body is skipped only when every parameter is unchanged and the call is not
    // forced.
    if (currentComposer.shouldExecute(dirty and 0x2493 != 9362, dirty and 1)) {
        if (modifierDefault != 0) {
            modifier2 = Modifier
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(703301732, dirty, -1, "com.example.uikit.compose.cell.ratingbar.ComposeStars (RatingBarCell.kt:131)")
        }
        // The row node is created on first insertion and reused on later passes. Its measure
        // policy, composition locals and modifier are pushed on every execution.
        val measurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, currentComposer, 0)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
        val localMap = currentComposer.currentCompositionLocalMap
        val materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(currentComposer, modifier2)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeFactoryCtor = nodeFactory.Constructor
        if (currentComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        currentComposer.startReusableNode()
        if (currentComposer.inserting) {
            currentComposer.createNode(nodeFactoryCtor)
        } else {
            currentComposer.useNode()
        }
        val updater = Updater.constructor(currentComposer)
        Updater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
        Updater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeFactory.SetCompositeKeyHash
        // The composite key hash is written only on insertion or when it differs from the
        // remembered copy. This avoids reapplying an unchanged hash.
        if (updater.inserting || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash)
            updater.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(updater, materialized, nodeFactory.SetModifier)
        val rowScope = androidx.compose.foundation.layout.RowScopeInstance
        currentComposer.startReplaceGroup(332079148)
        // When starCount is zero or negative, no star is emitted and the row stays empty.
        if (1 <= starCount) {
            var index = 1
            var remaining = rating
            while (true) {
                // each star consumes one point of the remaining rating
                val fill = if (remaining == 0) {
                    0
                } else if (remaining >= 1) {
                    remaining--
                    1
                } else {
                    // This branch is reached only when rating is negative. That star receives the
                    // negative remainder as its fill, and every later star gets 0.
                    val rest = remaining
                    remaining = 0
                    rest
                }
                // Only inner edges are padded, so neighbours sit two spacing widths apart. With
                // starCount 3, the stars get start/end padding of 0/s, s/s and s/0.
                ratingStarAtom(fill, Modifier.padding(start = if (index > 1) spacing else 0.dp, end = if (index < starCount) spacing else 0.dp).size(starSize), null, currentComposer, 0, 4)
                // The loop ends after index equals starCount. For example, rating 3 with 5 stars
                // produces fills 1, 1, 1, 0, 0.
                if (index == starCount) {
                    break
                }
                index++
            }
        }
        currentComposer.endReplaceGroup()
        currentComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        currentComposer.skipToGroupEnd()
    }
    // The restart scope lets this function be called again on its own, with the forced bit set,
    // when state it read changes. It reuses the resolved modifier.
    val scope = currentComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer, _ -> composeStars(rating, starCount, starSize, spacing, modifier2, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaults) }
    }
}

/**
 * Reads cell.rating and passes it to ratingStar with that function's defaults: 5 stars, 20.dp size
 * and 4.dp spacing. Every rating callback is forwarded to onEvent as a StarRatingEvent paired with
 * the same cell.
 */
fun ratingBar(cell: RatingBarCell, modifier: Modifier?, onEvent: (RatingBarCell, RowEvent) -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var dirty = changed
    val modifier2: Modifier?
    val currentComposer = composer.startRestartGroup(-1193476543)
    if (changed and 6 == 0) {
        dirty = dirty or if (currentComposer.changed(cell)) 4 else 2
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (currentComposer.changed(modifier)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (currentComposer.changedInstance(onEvent)) 256 else 128
    }
    // Compares the three parameter slots the same way as composeStars. 146 marks all three as
    // unchanged.
    if (currentComposer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
        modifier2 = if (modifierDefault != 0) Modifier else modifier
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1193476543, dirty, -1, "com.example.uikit.compose.cell.ratingbar.RatingBar (RatingBarCell.kt:36)")
        }
        val rating = cell.rating
        // The remembered callback must be rebuilt when onEvent reports changed (256 in its slot)
        // or when cell does (4 in its slot). Otherwise an older cell or handler would stay
        // captured.
        val invalid = (dirty and 0x380 == 256) or (dirty and 0xe == 4)
        var onRatingHolder = currentComposer.rememberedValue()
        if (invalid || onRatingHolder == Composer.Companion.Empty) {
            onRatingHolder = { newRating: Int -> onEvent(cell, StarRatingEvent(newRating)) }
            currentComposer.updateRememberedValue(onRatingHolder)
        }
        // defaults 28 sets bits 4, 8 and 16, so starIndex, starSize and spacing take their
        // defaults, and the literal zeros are ignored. Only the modifier's change state is passed
        // through.
        ratingStar(rating, modifier2, 0, 0.0f, 0.0f, onRatingHolder as (Int) -> Unit, currentComposer, dirty and 0x70, 28)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        currentComposer.skipToGroupEnd()
        modifier2 = modifier
    }
    val scope = currentComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer, _ -> ratingBar(cell, modifier2, onEvent, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaults) }
    }
}

/**
 * Builds the interactive star row. starIndex is used as the maximum rating and as the star count.
 * onRatingChanged receives values while dragging, at drag end and on tap. Defaults: modifier
 * Modifier, starIndex 5, starSize 20.dp, spacing 4.dp.
 */
fun ratingStar(rating: Int, modifier: Modifier?, starIndex: Int, starSize: Float, spacing: Float, onRatingChanged: (Int) -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var dirty = changed
    var modifier2 = modifier
    var starIndex2 = starIndex
    var starSize2 = starSize
    var spacing2 = spacing
    val currentComposer = composer.startRestartGroup(-1737250057)
    if (changed and 6 == 0) {
        dirty = dirty or if (currentComposer.changed(rating)) 4 else 2
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (currentComposer.changed(modifier)) 32 else 16
    }
    val starIndexDefault = defaults and 4
    if (starIndexDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or if (currentComposer.changed(starIndex)) 256 else 128
    }
    val starSizeDefault = defaults and 8
    if (starSizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or if (currentComposer.changed(starSize)) 2048 else 1024
    }
    val spacingDefault = defaults and 0x10
    if (spacingDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or if (currentComposer.changed(spacing)) 16384 else 8192
    }
    if (changed and 0x30000 == 0) {
        dirty = dirty or if (currentComposer.changedInstance(onRatingChanged)) 131072 else 65536
    }
    // 0x12492 is the "unchanged" bit of all six slots. The body is skipped only when none changed
    // and the call is not forced.
    if (currentComposer.shouldExecute(dirty and 0x12493 != 74898, dirty and 1)) {
        if (modifierDefault != 0) {
            modifier2 = Modifier
        }
        // maxRating feeds both the calculator that maps positions to ratings and the number of
        // stars drawn.
        val maxRating = if (starIndexDefault != 0) 5 else starIndex
        if (starSizeDefault != 0) {
            starSize2 = 20.dp
        }
        if (spacingDefault != 0) {
            spacing2 = 4.dp
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1737250057, dirty, -1, "com.example.uikit.compose.cell.ratingbar.RatingStar (RatingBarCell.kt:54)")
        }
        val empty = Composer.Companion
        // The measured row size is kept in remembered state. It is written by onSizeChanged and
        // read by both gesture handlers, which use it as the upper clamp for the pointer x
        // coordinate.
        var sizeHolder = currentComposer.rememberedValue()
        if (sizeHolder == empty.Empty) {
            sizeHolder = mutableStateOf(androidx.compose.ui.geometry.Size.Zero)
            currentComposer.updateRememberedValue(sizeHolder)
        }
        val sizeState = sizeHolder as MutableState<androidx.compose.ui.geometry.Size>
        // Holds the rating set by the last drag step, so that onDragEnd can report it. It starts
        // at 0.
        var indexHolder = currentComposer.rememberedValue()
        if (indexHolder == empty.Empty) {
            indexHolder = mutableIntStateOf(0)
            currentComposer.updateRememberedValue(indexHolder)
        }
        val starIndexState = indexHolder as MutableIntState
        val layoutDirection = currentComposer.consume(LocalLayoutDirection)
        val density = currentComposer.consume(androidx.compose.ui.platform.LocalDensity)
        // The pixel values are converted with the density on the first composition only. After
        // that they are read back from their slots.
        var spacingPxHolder = currentComposer.rememberedValue()
        if (spacingPxHolder == empty.Empty) {
            spacingPxHolder = with(density) { spacing2.toPx() }
            currentComposer.updateRememberedValue(spacingPxHolder)
        }
        val spacingPx = (spacingPxHolder as Number).toFloat()
        var starSizePxHolder = currentComposer.rememberedValue()
        if (starSizePxHolder == empty.Empty) {
            starSizePxHolder = with(density) { starSize2.toPx() }
            currentComposer.updateRememberedValue(starSizePxHolder)
        }
        val starSizePx = (starSizePxHolder as Number).toFloat()
        // A fresh holder is created each composition. The press handler writes the star under the
        // pointer into it, and onTap reports that value.
        val pressedRating = Ref.IntRef()
        val callbackChanged = dirty and 0x70000 == 131072
        var reportHolder = currentComposer.rememberedValue()
        // The wrapper is recreated only when onRatingChanged is a different instance (131072 in
        // its slot). This keeps the drag handler's key stable otherwise.
        if (callbackChanged || reportHolder == empty.Empty) {
            reportHolder = { value: Int -> onRatingChanged(value) }
            currentComposer.updateRememberedValue(reportHolder)
        }
        val reportRating = reportHolder as (Int) -> Unit
        var sizeCallbackHolder = currentComposer.rememberedValue()
        if (sizeCallbackHolder == empty.Empty) {
            // The size is stored as its packed Long and rebuilt into a Size. The high 32 bits hold
            // the width, which the handlers extract with shr 32.
            sizeCallbackHolder = { size: IntSize -> setPackedState(sizeState, size.toSize().packedValue) }
            currentComposer.updateRememberedValue(sizeCallbackHolder)
        }
        val sizedModifier = androidx.compose.ui.layout.OnRemeasuredModifierKt.onSizeChanged(modifier2, sizeCallbackHolder as (IntSize) -> Unit)
        val pointerKey = Unit
        // The drag handler is rebuilt when the callback, maxRating, the layout direction or the
        // report wrapper changes. Each of these is captured inside it.
        val dragHandlerChanged = callbackChanged or (dirty and 0x380 == 256) or currentComposer.changed(layoutDirection.ordinal) or currentComposer.changed(reportRating)
        var dragHandler = currentComposer.rememberedValue()
        if (dragHandlerChanged || dragHandler == empty.Empty) {
            // a horizontal drag updates the rating continuously and reports the last star on release
            dragHandler = PointerInputEventHandler {
                // The pointer x is taken from the high half of the packed offset and clamped to
                // between -1 and the measured width. StarRatingCalculator.ratingAt then converts
                // it to a rating using spacing, star size and maxRating.
                detectHorizontalDragGestures(onDragEnd = { onRatingChanged(currentStarIndex(starIndexState)) }, onHorizontalDrag = { change, _ ->
                    change.consume()
                    val position = Float.fromBits((change.position.packedValue shr 32).toInt()).coerceIn(-1.0f, Float.fromBits((currentPackedState(sizeState) shr 32).toInt()))
                    var newRating = StarRatingCalculator.ratingAt(position, spacingPx, maxRating, starSizePx)
                    if (layoutDirection == LayoutDirection.Rtl) {
                        // In right-to-left layouts the drag result is mirrored against maxRating.
                        // For example, with 5 stars, a computed 2 becomes 3.
                        newRating = maxRating - newRating
                    }
                    reportRating(newRating)
                    updateStarIndex(starIndexState, newRating)
                })
            }
            currentComposer.updateRememberedValue(dragHandler)
        }
        // This keeps the resolved maximum, so that a restart passes it back as an explicit
        // starIndex.
        starIndex2 = maxRating
        // a tap commits the star recorded on press
        val pointerModifier = sizedModifier.pointerInput(pointerKey, dragHandler as PointerInputEventHandler).pointerInput(pointerKey, PointerInputEventHandler {
            // The press handler clamps and converts the offset the same way as the drag handler.
            // In right-to-left layouts it stores maxRating - rating + 1, so with 5 stars a
            // computed 2 becomes 4.
            detectTapGestures(onPress = ratingPressHandler(spacingPx, maxRating, starSizePx, layoutDirection, pressedRating, sizeState), onTap = { onRatingChanged(pressedRating.element) })
        })
        val measurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, currentComposer, 0)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
        val localMap = currentComposer.currentCompositionLocalMap
        val materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(currentComposer, pointerModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeFactoryCtor = nodeFactory.Constructor
        if (currentComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        currentComposer.startReusableNode()
        if (currentComposer.inserting) {
            currentComposer.createNode(nodeFactoryCtor)
        } else {
            currentComposer.useNode()
        }
        val updater = Updater.constructor(currentComposer)
        Updater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
        Updater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
        val setCompositeKeyHash = nodeFactory.SetCompositeKeyHash
        if (updater.inserting || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash)
            updater.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(updater, materialized, nodeFactory.SetModifier)
        val rowScope = androidx.compose.foundation.layout.RowScopeInstance
        // The slots are remapped to composeStars's layout. rating keeps its bits, and the
        // starIndex, starSize and spacing slots move down by 3 to become starCount, starSize and
        // spacing. defaults 16 gives the inner row a plain modifier.
        val shifted = dirty shr 3
        composeStars(rating, starIndex2, starSize2, spacing2, null, currentComposer, (dirty and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00), 16)
        currentComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        currentComposer.skipToGroupEnd()
    }
    val scope = currentComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer, _ -> ratingStar(rating, modifier2, starIndex2, starSize2, spacing2, onRatingChanged, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaults) }
    }
}

/**
 * Returns the packed Size so that callers can extract the width from its high 32 bits.
 */
private fun getPackedState(sizeState: MutableState<androidx.compose.ui.geometry.Size>): Long {
    return sizeState.value.packedValue
}

private fun setPackedState(sizeState: MutableState<androidx.compose.ui.geometry.Size>, packed: Long) {
    sizeState.value = androidx.compose.ui.geometry.Size(packed)
}

private fun getStarIndex(starIndexState: MutableIntState): Int {
    return starIndexState.intValue
}

private fun setStarIndex(starIndexState: MutableIntState, index: Int) {
    starIndexState.intValue = index
}

/**
 * Public forwarders let the gesture code outside this function read and write the remembered size
 * and star index.
 */
fun currentPackedState(sizeState: MutableState<androidx.compose.ui.geometry.Size>): Long {
    return getPackedState(sizeState)
}

fun currentStarIndex(starIndexState: MutableIntState): Int {
    return getStarIndex(starIndexState)
}

fun updateStarIndex(starIndexState: MutableIntState, index: Int) {
    setStarIndex(starIndexState, index)
}
