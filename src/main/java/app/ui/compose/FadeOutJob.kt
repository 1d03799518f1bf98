/*
 * Animates the button alpha to fully transparent over 200 ms, suspending until it finishes.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun FadeOutJob(buttonAlphaAnim: Animatable<Float, AnimationVector1D>) {
    buttonAlphaAnim.animateTo(0f, tween(200))
}
