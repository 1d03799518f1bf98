/*
 * Links keyboard visibility to a button: each bind creates a ButtonMarginAnimator for the button
 * and observes keyboard changes for the lifecycle owner, calling show when the keyboard is visible
 * and hide when it is not.
 */
package com.soldania.android.animation.button

import androidx.lifecycle.LifecycleOwner
import app.keyboard.KeyboardVisibilityObserver
import com.google.android.material.button.MaterialButton

class KeyboardVisibilityBinder(
    private val keyboardObserver: KeyboardVisibilityObserver,
) {

    fun bind(
        lifecycleOwner: LifecycleOwner,
        button: MaterialButton,
    ) {
        // Each bind makes its own animator, so binding the same button twice gives two independent
        // controllers.
        val buttonMarginController = ButtonMarginAnimator(button)

        keyboardObserver.lifecycle.observe(lifecycleOwner) { isKeyboardVisible ->
            applyKeyboardState(
                buttonMarginController = buttonMarginController,
                isKeyboardVisible = isKeyboardVisible,
            )
        }
    }

    private fun applyKeyboardState(
        buttonMarginController: ButtonMarginAnimator,
        isKeyboardVisible: Boolean,
    ) {
        // Uses the animator's default arguments for show and hide.
        if (isKeyboardVisible) {
            buttonMarginController.show()
        } else {
            buttonMarginController.hide()
        }
    }
}
