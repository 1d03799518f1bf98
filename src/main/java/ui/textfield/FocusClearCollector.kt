package ui.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.FlowCollector

// Requests focus once the window is focused, if a request is still pending and the field is enabled.
internal class FocusClearCollector(
    private val shouldRequestFocus: MutableState<Boolean>,
    private val isEnabled: Boolean,
    private val focusRequester: FocusRequester
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // value is the window's focus state; nothing happens while the window is unfocused.
        if (value && shouldRequestFocus.value && isEnabled) {
            focusRequester.requestFocus()
            // Cleared after the first request, so the window regaining focus later does not take
            // focus again.
            shouldRequestFocus.value = false
        }
    }
}
