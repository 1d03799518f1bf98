/*
 * Moves the offset to 56 dp in pixels over 200 ms, suspending until it finishes; at a density of
 * 2.0 that target is 112 px.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal suspend fun SizeAnimationJob(
    density: Density,
    buttonSizeAnim: Animatable<Float, AnimationVector1D>,
) {
    buttonSizeAnim.animateTo(
        with(density) { 56.dp.toPx() },
        tween(200),
    )
}
