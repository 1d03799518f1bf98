/*
 * Wraps content in a pull-to-refresh box whose indicator is a round surface playing a looping
 * Lottie animation from a theme raw resource. When enabled, one PullRefreshState drives the
 * indicator's offset, a rotation derived from pull progress, and whether the indicator shows a
 * shadow. When disabled, the content is drawn alone with no pull handling.
 */
package app.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.pullRefreshIndicatorTransform
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.res.drawables.ThemeResources
import app.ui.atoms.ThemeAccessor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

// The indicator is visible while refreshing or while the user is pulling
@OptIn(ExperimentalMaterialApi::class)
private fun isIndicatorVisible(isRefreshing: Boolean, state: PullRefreshState) =
    isRefreshing || state.progress > 0f

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LottiePullRefreshLayout(
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onRefresh: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // The pull state is remembered inside this branch. Turning enabled off and back on therefore
    // starts with a fresh state.
    if (enabled) {
        // The state only calls onRefresh. The caller must switch isRefreshing on and off to hold
        // and release the indicator at its refreshing position.
        val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
        // Progress is 0 at rest and 1 at the refresh threshold, so half the threshold gives 60
        // degrees and the threshold gives 120. The change is animated rather than jumping.
        val rotation by animateFloatAsState(
            targetValue = pullRefreshState.progress * 120,
            label = "rotationRefreshAnimation"
        )
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(ThemeResources.themeResB))
        // derivedStateOf reads progress on every pull step but only triggers recomposition when
        // the boolean flips. isRefreshing is a plain value captured by the lambda, so it is also a
        // key, and a new value rebuilds the derived state.
        val isRefresh by remember(isRefreshing, pullRefreshState) {
            derivedStateOf { isIndicatorVisible(isRefreshing, pullRefreshState) }
        }
        // content is placed before the Surface so the indicator draws on top. The pullRefresh
        // modifier picks up scrolls from the content.
        Box(modifier.pullRefresh(pullRefreshState)) {
            content()
            Surface(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.TopCenter)
                    .pullRefreshIndicatorTransform(pullRefreshState)
                    .shadow((if (isRefresh) 2 else 0).dp, CircleShape, clip = true)
                    .rotate(rotation)
                    .background(ThemeAccessor.colors.neutral.background, CircleShape)
            ) {
                // The animation plays only while refreshing; during a pull it stays paused on its
                // current frame. It runs at 0.75 speed and loops forever, reversing direction on
                // each repeat.
                LottieAnimation(
                    composition,
                    isPlaying = isRefreshing,
                    speed = 0.75f,
                    iterations = LottieConstants.IterateForever,
                    reverseOnRepeat = true,
                )
            }
        }
    } else {
        content()
    }
}
