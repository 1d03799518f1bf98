package ui.textfield

import androidx.compose.runtime.MutableState

// Reports text typed by the user, but not text that came from the caller.
internal class TextValueSyncCollector(
    private val onValueChange: (String) -> Unit,
    private val textState: MutableState<String>
) {
    suspend fun collect(value: String) {
        // An equal value came from the caller or was already reported, so it is not echoed back.
        if (value != textState.value) {
            onValueChange(value)
        }
        // Storing the value stops it from being reported twice before the caller recomposes.
        textState.value = value
    }
}
