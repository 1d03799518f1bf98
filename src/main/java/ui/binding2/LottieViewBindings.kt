/*
 * Adapters for Lottie views that switch looping on or off and set an optional animation resource.
 */
@file:JvmName("LottieViewBindings")

package ui.binding2

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

fun LottieAnimationView.setRepeatInfinite(doLoop: Boolean?) {
    // Null or false sets repeatCount to 0, so the animation plays once.
    if (doLoop == true) {
        repeatCount = LottieDrawable.INFINITE
    } else {
        repeatCount = 0
    }
}

fun LottieAnimationView.setAnimationRes(resId: Int?) {
    // A null id keeps the animation that is already set.
    if (resId != null) {
        setAnimation(resId)
    }
}
