package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits 800 ms, runs the fade-out and the size animation in parallel, then waits another 200 ms.
 */
internal suspend fun CoroutineScope.DelayedVisibilityJob(
    buttonAlphaAnim: Animatable<Float, AnimationVector1D>,
    density: Density,
    buttonSizeAnim: Animatable<Float, AnimationVector1D>,
) {
    // The button stays fully shown for 800 ms before hiding starts.
    delay(800)
    // Both animations start together and each lasts 200 ms.
    launch {
        FadeOutJob(buttonAlphaAnim)
    }
    launch {
        SizeAnimationJob(density, buttonSizeAnim)
    }
    // The children are not joined; this returns after 200 ms while they may still be finishing.
    delay(200)
}
