package app.ratingbar

import P.i
import P.k
import W0.I_2
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.G_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.H0_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.o0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.unit.LayoutDirection
import app.tag.ratingStarAtom
import app.ratingbar.RatingBarCell
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEvent.StarRatingEvent
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import z1.r_2
import z1.s_2

fun composeStars(rating: Int, starCount: Int, starSize: Float, spacing: Float, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    var dirty = changed
    var modifier2 = modifier
    val currentComposer = composer.h(703301732)
    if (changed and 6 == 0) {
        dirty = dirty or if (currentComposer.c(rating)) 4 else 2
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (currentComposer.c(starCount)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (currentComposer.b(starSize)) 256 else 128
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or if (currentComposer.b(spacing)) 2048 else 1024
    }
    val modifierDefault = defaults and 0x10
    if (modifierDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or if (currentComposer.S(modifier)) 16384 else 8192
    }
    // The body is skipped only when every parameter slot reports no change and no forced
    // recomposition is requested through bit 0.
    if (currentComposer.m(dirty and 0x2493 != 9362, dirty and 1)) {
        if (modifierDefault != 0) {
            modifier2 = Modifier
        }
        if (ComposerKt.H()) {
            ComposerKt.P(703301732, dirty, -1, "com.example.uikit.compose.cell.ratingbar.ComposeStars (RatingBarCell.kt:131)")
        }
        val measurePolicy = E_2.b(androidx.compose.foundation.layout.c_2.a.e(), E0.e_2.a.l(), currentComposer, 0)
        val compositeKeyHash = h_2.a(currentComposer, 0)
        val localMap = currentComposer.o()
        val materialized = androidx.compose.ui.c_2.e(currentComposer, modifier2)
        val nodeFactory = androidx.compose.ui.node.c_2.s1
        val nodeFactoryCtor = nodeFactory.a()
        if (currentComposer.j() == null) {
            h_2.c()
        }
        currentComposer.E()
        if (currentComposer.f()) {
            currentComposer.F(nodeFactoryCtor)
        } else {
            currentComposer.p()
        }
        val updater = Updater.a(currentComposer)
        Updater.b(updater, measurePolicy, nodeFactory.c())
        Updater.b(updater, localMap, nodeFactory.e())
        val setCompositeKeyHash = nodeFactory.b()
        // The composite key hash is written on first insertion or when it differs from the
        // remembered one, which keeps the saved-state key tied to this call site.
        if (updater.f() || !Intrinsics.areEqual(updater.z(), compositeKeyHash)) {
            updater.q(compositeKeyHash)
            updater.J(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.b(updater, materialized, nodeFactory.d())
        val rowScope = T.H_2.a
        currentComposer.T(332079148)
        // With starCount below 1 the row is emitted with no stars.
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
                    // This branch is reached only for a negative rating. That value goes whole to
                    // the first star, and every later star gets 0.
                    val rest = remaining
                    remaining = 0
                    rest
                }
                // Only inner gaps get padding, so neighbouring stars sit 2 * spacing apart and the
                // row has no outer margin. For example, 5 stars with spacing 4 give 8 between
                // stars and 0 at both ends.
                ratingStarAtom(fill, G_2.t(B_2.m(Modifier, if (index > 1) spacing else z1.h_2.n(0), 0.0f, if (index < starCount) spacing else z1.h_2.n(0), 0.0f, 10, null), starSize), null, currentComposer, 0, 4)
                if (index == starCount) {
                    break
                }
                index++
            }
        }
        currentComposer.N()
        currentComposer.s()
        if (ComposerKt.H()) {
            ComposerKt.O()
        }
    } else {
        currentComposer.I()
    }
    val scope = currentComposer.k()
    if (scope != null) {
        // Restarting with changed or 1 forces the body to run again with the same arguments and
        // defaults.
        scope.a { restartComposer, _ -> composeStars(rating, starCount, starSize, spacing, modifier2, restartComposer, H0_2.a(changed or 1), defaults) }
    }
}

fun ratingBar(cell: RatingBarCell, modifier: Modifier?, onEvent: (RatingBarCell, RowEvent) -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var dirty = changed
    val modifier2: Modifier?
    val currentComposer = composer.h(-1193476543)
    if (changed and 6 == 0) {
        dirty = dirty or if (currentComposer.S(cell)) 4 else 2
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (currentComposer.S(modifier)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (currentComposer.B(onEvent)) 256 else 128
    }
    if (currentComposer.m(dirty and 0x93 != 146, dirty and 1)) {
        modifier2 = if (modifierDefault != 0) Modifier else modifier
        if (ComposerKt.H()) {
            ComposerKt.P(-1193476543, dirty, -1, "com.example.uikit.compose.cell.ratingbar.RatingBar (RatingBarCell.kt:36)")
        }
        val rating = cell.rating
        // Rebuilds the rating callback only when the cell or onEvent slot reports a change.
        // Otherwise the remembered lambda is reused, and children keyed on it can skip.
        val invalid = (dirty and 0x380 == 256) or (dirty and 0xe == 4)
        var onRatingHolder = currentComposer.z()
        if (invalid || onRatingHolder == Composer.a.a()) {
            onRatingHolder = { newRating: Int -> onEvent(cell, StarRatingEvent(newRating)) }
            currentComposer.q(onRatingHolder)
        }
        // Defaults 28 marks starIndex, starSize and spacing as defaulted, so the 0 and 0.0f here
        // are ignored and ratingStar uses 5 stars, 20 and 4.
        ratingStar(rating, modifier2, 0, 0.0f, 0.0f, onRatingHolder as (Int) -> Unit, currentComposer, dirty and 0x70, 28)
        if (ComposerKt.H()) {
            ComposerKt.O()
        }
    } else {
        currentComposer.I()
        modifier2 = modifier
    }
    val scope = currentComposer.k()
    if (scope != null) {
        scope.a { restartComposer, _ -> ratingBar(cell, modifier2, onEvent, restartComposer, H0_2.a(changed or 1), defaults) }
    }
}

fun ratingStar(rating: Int, modifier: Modifier?, starIndex: Int, starSize: Float, spacing: Float, onRatingChanged: (Int) -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var dirty = changed
    var modifier2 = modifier
    var starIndex2 = starIndex
    var starSize2 = starSize
    var spacing2 = spacing
    val currentComposer = composer.h(-1737250057)
    if (changed and 6 == 0) {
        dirty = dirty or if (currentComposer.c(rating)) 4 else 2
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (currentComposer.S(modifier)) 32 else 16
    }
    val starIndexDefault = defaults and 4
    if (starIndexDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or if (currentComposer.c(starIndex)) 256 else 128
    }
    val starSizeDefault = defaults and 8
    if (starSizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or if (currentComposer.b(starSize)) 2048 else 1024
    }
    val spacingDefault = defaults and 0x10
    if (spacingDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or if (currentComposer.b(spacing)) 16384 else 8192
    }
    if (changed and 0x30000 == 0) {
        dirty = dirty or if (currentComposer.B(onRatingChanged)) 131072 else 65536
    }
    if (currentComposer.m(dirty and 0x12493 != 74898, dirty and 1)) {
        if (modifierDefault != 0) {
            modifier2 = Modifier
        }
        // A defaulted starIndex means 5 stars. Otherwise starIndex itself becomes the maximum
        // rating and the star count.
        val maxRating = if (starIndexDefault != 0) 5 else starIndex
        if (starSizeDefault != 0) {
            starSize2 = z1.h_2.n(20)
        }
        if (spacingDefault != 0) {
            spacing2 = z1.h_2.n(4)
        }
        if (ComposerKt.H()) {
            ComposerKt.P(-1737250057, dirty, -1, "com.example.uikit.compose.cell.ratingbar.RatingStar (RatingBarCell.kt:54)")
        }
        val empty = Composer.a
        var sizeHolder = currentComposer.z()
        if (sizeHolder == empty.a()) {
            sizeHolder = n1_2.j(K0.l_2.c(K0.l_2.b.b()), null, 2, null)
            currentComposer.q(sizeHolder)
        }
        val sizeState = sizeHolder as o0_2<K0.l_2>
        var indexHolder = currentComposer.z()
        if (indexHolder == empty.a()) {
            indexHolder = b1_2.a(0)
            currentComposer.q(indexHolder)
        }
        val starIndexState = indexHolder as m0_2
        val layoutDirection = currentComposer.l(n0_2.l())
        val density = currentComposer.l(n0_2.f())
        var spacingPxHolder = currentComposer.z()
        if (spacingPxHolder == empty.a()) {
            spacingPxHolder = density.x1(spacing2)
            currentComposer.q(spacingPxHolder)
        }
        val spacingPx = (spacingPxHolder as Number).toFloat()
        var starSizePxHolder = currentComposer.z()
        if (starSizePxHolder == empty.a()) {
            starSizePxHolder = density.x1(starSize2)
            currentComposer.q(starSizePxHolder)
        }
        val starSizePx = (starSizePxHolder as Number).toFloat()
        val pressedRating = Ref.IntRef()
        // True only when onRatingChanged's slot reports a change, so the reporting lambda is
        // reused while the callback is stable.
        val callbackChanged = dirty and 0x70000 == 131072
        var reportHolder = currentComposer.z()
        if (callbackChanged || reportHolder == empty.a()) {
            reportHolder = { value: Int -> onRatingChanged(value) }
            currentComposer.q(reportHolder)
        }
        val reportRating = reportHolder as (Int) -> Unit
        var sizeCallbackHolder = currentComposer.z()
        if (sizeCallbackHolder == empty.a()) {
            // Keeps the measured size packed so the gesture handlers can clamp the pointer x to
            // the measured width, which is the high 32 bits.
            sizeCallbackHolder = { size: r_2 -> setPackedState(sizeState, s_2.e(size.j())) }
            currentComposer.q(sizeCallbackHolder)
        }
        val sizedModifier = androidx.compose.ui.layout.h_2.a(modifier2, sizeCallbackHolder as (r_2) -> Unit)
        val pointerKey = Unit
        // The drag handler is rebuilt when the callback, maxRating, layout direction or
        // reportRating changes. Any of these would otherwise leave the gesture using stale values.
        val dragHandlerChanged = callbackChanged or (dirty and 0x380 == 256) or currentComposer.c(layoutDirection.ordinal) or currentComposer.S(reportRating)
        var dragHandler = currentComposer.z()
        if (dragHandlerChanged || dragHandler == empty.a()) {
            // a horizontal drag updates the rating continuously and reports the last star on release
            dragHandler = PointerInputEventHandler {
                // Every move reports through reportRating and stores the rating in starIndexState.
                // On release, onRatingChanged receives that stored value, so the last dragged
                // rating is committed even if the move callbacks were ignored.
                i(onDragEnd = { onRatingChanged(currentStarIndex(starIndexState)) }, onHorizontalDrag = { change, _ ->
                    change.a()
                    val position = Float.fromBits((change.h() shr 32).toInt()).coerceIn(-1.0f, Float.fromBits((currentPackedState(sizeState) shr 32).toInt()))
                    var newRating = StarRatingCalculator.ratingAt(position, spacingPx, maxRating, starSizePx)
                    if (layoutDirection == LayoutDirection.Rtl) {
                        // Mirrors the drag rating for right-to-left layouts. For example, with
                        // maxRating 5 a computed rating of 2 becomes 3.
                        newRating = maxRating - newRating
                    }
                    reportRating(newRating)
                    updateStarIndex(starIndexState, newRating)
                })
            }
            currentComposer.q(dragHandler)
        }
        // Stores the resolved maximum so the restart lambda passes it back instead of the raw
        // argument.
        starIndex2 = maxRating
        // a tap commits the star recorded on press
        val pointerModifier = I_2.c(I_2.c(sizedModifier, pointerKey, dragHandler as PointerInputEventHandler), pointerKey, PointerInputEventHandler {
            // Press and tap share one IntRef, so the tap reports the star under the pointer when
            // it went down, not where it was released.
            k(onPress = ratingPressHandler(spacingPx, maxRating, starSizePx, layoutDirection, pressedRating, sizeState), onTap = { onRatingChanged(pressedRating.element) })
        })
        val measurePolicy = E_2.b(androidx.compose.foundation.layout.c_2.a.e(), E0.e_2.a.l(), currentComposer, 0)
        val compositeKeyHash = h_2.a(currentComposer, 0)
        val localMap = currentComposer.o()
        val materialized = androidx.compose.ui.c_2.e(currentComposer, pointerModifier)
        val nodeFactory = androidx.compose.ui.node.c_2.s1
        val nodeFactoryCtor = nodeFactory.a()
        if (currentComposer.j() == null) {
            h_2.c()
        }
        currentComposer.E()
        if (currentComposer.f()) {
            currentComposer.F(nodeFactoryCtor)
        } else {
            currentComposer.p()
        }
        val updater = Updater.a(currentComposer)
        Updater.b(updater, measurePolicy, nodeFactory.c())
        Updater.b(updater, localMap, nodeFactory.e())
        val setCompositeKeyHash = nodeFactory.b()
        if (updater.f() || !Intrinsics.areEqual(updater.z(), compositeKeyHash)) {
            updater.q(compositeKeyHash)
            updater.J(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.b(updater, materialized, nodeFactory.d())
        val rowScope = T.H_2.a
        val shifted = dirty shr 3
        // Slots are shifted down by one to line up with composeStars' parameters: this function's
        // starIndex, starSize and spacing slots become composeStars' starCount, starSize and
        // spacing, and rating keeps its slot. The modifier slot is dropped because null is passed
        // and defaults 16 marks composeStars' modifier as defaulted.
        composeStars(rating, starIndex2, starSize2, spacing2, null, currentComposer, (dirty and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00), 16)
        currentComposer.s()
        if (ComposerKt.H()) {
            ComposerKt.O()
        }
    } else {
        currentComposer.I()
    }
    val scope = currentComposer.k()
    if (scope != null) {
        scope.a { restartComposer, _ -> ratingStar(rating, modifier2, starIndex2, starSize2, spacing2, onRatingChanged, restartComposer, H0_2.a(changed or 1), defaults) }
    }
}

private fun getPackedState(sizeState: o0_2<K0.l_2>): Long {
    return sizeState.value.p()
}

private fun setPackedState(sizeState: o0_2<K0.l_2>, packed: Long) {
    sizeState.value = K0.l_2.c(packed)
}

private fun getStarIndex(starIndexState: m0_2): Int {
    return starIndexState.f()
}

private fun setStarIndex(starIndexState: m0_2, index: Int) {
    starIndexState.j(index)
}

fun currentPackedState(sizeState: o0_2<K0.l_2>): Long {
    return getPackedState(sizeState)
}

fun currentStarIndex(starIndexState: m0_2): Int {
    return getStarIndex(starIndexState)
}

fun updateStarIndex(starIndexState: m0_2, index: Int) {
    setStarIndex(starIndexState, index)
}
