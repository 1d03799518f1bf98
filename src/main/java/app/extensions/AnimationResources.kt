/*
 * Maps bottom-sheet icons and named effects to AnimationRes values, each wrapping a StyleIds
 * style, except the default, which wraps a theme resource.
 */
package app.extensions

import app.ids2.StyleIds
import app.res.drawables.ThemeResources
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.uikit.model.animation.AnimationRes

object AnimationResources {

    /**
     * The when expression covers every Icon case with no else branch, so adding an Icon case fails
     * to compile until it is mapped here.
     */
    fun animation(icon: DSBottomSheet.Icon): AnimationRes = when (icon) {
        DSBottomSheet.Icon.VALIDATED -> validatedAnimation()
        DSBottomSheet.Icon.WAITING -> waitingAnimation()
    }

    fun idleAnimation() = AnimationRes(StyleIds.styleThemeBase)

    fun progressAnimation() = AnimationRes(StyleIds.styleButtonPrimary)

    fun pulseAnimation() = AnimationRes(StyleIds.styleButtonSecondary)

    fun rippleAnimation() = AnimationRes(StyleIds.styleTextHeading)

    fun fadeAnimation() = AnimationRes(StyleIds.styleTextBody)

    fun slideAnimation() = AnimationRes(StyleIds.styleCardDefault)

    fun waitingAnimation() = AnimationRes(StyleIds.styleDialogDefault)

    fun defaultAnimation() = AnimationRes(ThemeResources.themeResA)

    fun bounceAnimation() = AnimationRes(StyleIds.styleToolbarDefault)

    fun shakeAnimation() = AnimationRes(StyleIds.styleInputField)

    fun zoomAnimation() = AnimationRes(StyleIds.styleChipDefault)

    fun spinAnimation() = AnimationRes(StyleIds.styleDividerLine)

    fun pendingAnimation() = AnimationRes(StyleIds.styleAvatarRound)

    /**
     * Passes false as the second AnimationRes argument, like errorAnimation, while the other
     * factories keep its default.
     */
    fun validatedAnimation() = AnimationRes(StyleIds.styleTabDefault, false)

    fun errorAnimation() = AnimationRes(StyleIds.styleSwitchDefault, false)

    fun checkAnimation() = AnimationRes(StyleIds.styleProgressDefault)
}
