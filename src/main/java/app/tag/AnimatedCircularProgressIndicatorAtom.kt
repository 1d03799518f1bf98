/*
 * Draws a circular progress ring whose arc shows the share of maxValue still remaining, and can
 * show an icon in its centre. The ring springs from empty to its target instead of appearing
 * already filled. A local visibility flag starts false and is set true by a one-time effect. That
 * flag drives both the fade-in of the centre icon and the target of the float animation from
 * updateCircularTransitionData, which the indicator reads on each draw.
 */
package app.tag

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.soldania.uikit.model.ImageDataWrapper
import app.res.drawables.DrawableResources
import app.ui.tokens.SpacingTokens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedCircularProgressIndicatorAtom(
    progressValue: Int,
    maxValue: Int,
    trackColor: Color,
    progressColor: Color,
    modifier: Modifier = Modifier,
    wrapper: ImageDataWrapper? = null,
    color: Color? = null
) {
    //Simulation of START from BEGIN animation
    var isVisible by remember {
        // Starts false so the first composition animates toward 0, giving the later change to true
        // something to animate from.
        mutableStateOf(false)
    }
    // Keyed on Unit, so the effect runs once each time this composable enters composition, not on
    // every progress change.
    LaunchedEffect(key1 = Unit) {
        isVisible = true
    }

    // The indicator reads transition.value inside its progress lambda, so the arc follows the
    // running animation value.
    val transition =
        updateCircularTransitionData(progressValue, maxValue, isVisible)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The icon is shown only at zero or negative progress with a wrapper present, for example
        // progress 0 of 10, which also draws a full remaining arc of 1.0.
        if (progressValue <= 0 && wrapper != null) {
            AnimatedVisibility(
                visible = isVisible, enter = fadeIn(
                    animationSpec = spring(
                        stiffness = 50f
                    )
                ), exit = fadeOut(
                    animationSpec = spring(
                        stiffness = 50f
                    )
                )
            ) {
                // A null color falls back to Color.Unspecified.
                IconAtom(
                    wrapper,
                    modifier = Modifier.requiredSize(SpacingTokens.pictoSize),
                    color = color ?: Color.Unspecified,
                    iconResId = DrawableResources.imagePlaceholder
                )
            }
        }
        CircularProgressIndicator(
            progress = {
                transition.value
            },
            modifier = Modifier.size(SpacingTokens.progressIndicatorSize),
            color = progressColor,
            strokeWidth = 5.dp,
            trackColor = trackColor,
            strokeCap = StrokeCap.Round,
            gapSize = -ProgressIndicatorDefaults.CircularIndicatorTrackGapSize
        )
    }
}

@Composable
fun updateCircularTransitionData(
    progressValue: Int,
    maxValue: Int,
    isVisible: Boolean = false
): State<Float> {

    // Remaining share of the range, recomputed only when the inputs change
    val targetValue by remember(progressValue, maxValue) {
        // For progress 3 of 10 this gives (10 - 3) / 10 = 0.7. Progress 15 is clamped to 10 and
        // gives 0. Progress -2 is clamped to 0 and gives 1. A maxValue of zero or less returns 0
        // and so never divides by zero.
        mutableFloatStateOf(
            if (maxValue <= 0) 0f else (maxValue - progressValue.coerceIn(0, maxValue)).toFloat() / maxValue
        )
    }
    // The animation targets 0 while isVisible is false. Both thresholds let it settle once it is
    // within 0.001 of the target.
    return animateFloatAsState(
        targetValue = if (isVisible) targetValue else 0f,
        animationSpec = spring(stiffness = 400f, visibilityThreshold = 0.001f),
        visibilityThreshold = 0.001f,
        label = "Circular transition"
    )
}
