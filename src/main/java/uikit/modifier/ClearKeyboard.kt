/*
 * Clears focus when the on-screen keyboard closes, but only if it opened during the current focus.
 * The modifier tracks its own focus through onFocusChanged and, only while focused, reads keyboard
 * visibility from keyboardAsState, which takes it from the bottom IME inset.
 */
package uikit.modifier

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Возвращает [Modifier], очищающий фокус при закрытии клавиатуры.
 *
 * Фокус снимается, только если клавиатура открывалась после получения фокуса.
 */
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    // The keyboard state is read only while focused, so keyboard changes are ignored while the
    // element is unfocused.
    if (isFocused) {
        val keyboardOpen by keyboardAsState()
        val focusManager = LocalFocusManager.current
        // This restarts on each open or close change. If focus arrives while the keyboard is still
        // closed, the flag is false, so focus is kept until the keyboard has shown at least once.
        LaunchedEffect(keyboardOpen) {
            if (keyboardOpen) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusChanged {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                // Resetting the flag on each new focus stops a keyboard opening from an earlier
                // focus from clearing this one.
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}

/**
 * Состояние открытости клавиатуры: нижний отступ IME больше нуля.
 */
@Composable
fun keyboardAsState(): State<Boolean> {
    // The bottom inset is in pixels, and any value above zero counts as open.
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(isImeVisible)
}
