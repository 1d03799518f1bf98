/*
 * Keeps a key-value map of state that is turned into a Bundle whenever the registry calls saver.
 * set pushes each new value into the matching observer and live flow. remove drops a key from
 * values, observers and liveValues, but not from providers. get prefers a live flow's value over
 * the stored one.
 */
package app.state2

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.savedstate.SavedStateRegistry
import android.os.Bundle
import androidx.core.os.bundleOf

class SavedStateStore(initialState: Map<String, Any?> = emptyMap()) {

    private val values: MutableMap<String, Any?> = initialState.toMutableMap()
    private val providers = LinkedHashMap<String, SavedStateRegistry.SavedStateProvider>()
    private val observers = LinkedHashMap<String, MutableStateFlow<Any?>>()
    private val liveValues = LinkedHashMap<String, MutableStateFlow<Any?>>()

    val saver: SavedStateRegistry.SavedStateProvider = SavedStateRegistry.SavedStateProvider { buildBundle() }

    // Copies the live values and the providers' states into the values before bundling them.
    private fun buildBundle(): Bundle {
        for ((key, liveValue) in liveValues.toMap()) {
            set(key, liveValue.value)
        }
        // Runs after the live values, so a provider's saved state wins when both use the same key.
        for ((key, provider) in providers.toMap()) {
            set(key, provider.saveState())
        }
        return bundleOf(*values.map { it.key to it.value }.toTypedArray())
    }

    fun containsKey(key: String): Boolean {
        return key in values
    }

    fun get(key: String): Any? {
        return try {
            // A live flow holding null falls through to the stored value because of the elvis
            // operator.
            liveValues[key]?.value ?: values[key]
        } catch (e: ClassCastException) {
            remove(key)
            null
        }
    }

    fun remove(key: String): Any? {
        observers.remove(key)
        liveValues.remove(key)
        return values.remove(key)
    }

    fun set(key: String, o: Any?) {
        values[key] = o
        observers[key]?.value = o
        liveValues[key]?.value = o
    }
}
