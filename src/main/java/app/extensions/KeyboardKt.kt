/*
 * Focuses an EditText and asks the input method to show the soft keyboard.
 */
package app.extensions

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.systemservices.getInputMethodManager

fun EditText.focusAndShowKeyboard() {
    // Deferred to the view's message queue rather than run immediately.
    post { showKeyboard() }
}

private fun EditText.showKeyboard() {
    requestFocus()
    // Skipped silently when no input method manager is returned.
    context.getInputMethodManager()
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
