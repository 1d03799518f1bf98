/*
 * Plays a Lottie animation loaded from the raw resource held by animationRes. It loops forever or
 * plays once, depending on that resource's loop flag. The isPlaying argument starts and stops
 * playback. The modifier is passed through CellHost.withCell together with the optional
 * accessibility info.
 */
package app.tag

import uikit.modifier.CellHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes

@Composable
fun AnimationAtom(
    animationRes: AnimationRes,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    info: RowBasicAccessibilityInfo? = null
) {
    // The composition loads asynchronously, and LottieAnimation draws nothing until it is
    // available.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes.res))
    val iterCount = if (animationRes.loop) LottieConstants.IterateForever else 1
    LottieAnimation(
        composition,
        modifier = CellHost.withCell(modifier, info?.animationComposed, info?.animation),
        isPlaying = isPlaying,
        iterations = iterCount,
        applyOpacityToLayers = false,
        enableMergePaths = true,
        contentScale = contentScale
    )
}
