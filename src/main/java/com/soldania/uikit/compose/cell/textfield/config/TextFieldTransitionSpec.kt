package com.soldania.uikit.compose.cell.textfield.config

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Transition spec for a float animated across [InputPhase] changes.
 * Falls back to [spring] default for any segment not explicitly overridden.
 */
internal val TextFieldTransitionSpec: @Composable Transition.Segment<InputPhase>.() -> FiniteAnimationSpec<Float> = {
    when {
        // Leaving focus for empty takes 67 ms. The two 83 ms segments wait 67 ms first, so they
        // end at 150 ms. Any other pair, such as Focused to UnfocusedNotEmpty, uses the spring
        // default.
        InputPhase.Focused isTransitioningTo InputPhase.UnfocusedEmpty ->
            tween(durationMillis = 67, easing = LinearOutSlowInEasing)
        (InputPhase.UnfocusedEmpty isTransitioningTo InputPhase.Focused) ||
            (InputPhase.UnfocusedNotEmpty isTransitioningTo InputPhase.UnfocusedEmpty) ->
            tween(durationMillis = 83, delayMillis = 67, easing = LinearOutSlowInEasing)
        else -> spring()
    }
}
