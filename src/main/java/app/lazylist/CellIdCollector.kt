package app.lazylist

import androidx.compose.runtime.MutableState

class CellIdCollector(
    private val visibleIds: MutableState<Set<String>>,
    private val onCellIdVisible: (String) -> Unit
) {
    /**
     * Duplicates within one set are reported once; the tracked set only grows until reset from
     * outside.
     */
    suspend fun invokeWithIds(ids: Set<String>) {
        // Report only the ids that have not been reported before.
        for (cellId in ids - visibleIds.value) {
            onCellIdVisible(cellId)
        }
        // Keep every id reported so far, so each one is reported once.
        this.visibleIds.value = visibleIds.value + ids
    }
}
