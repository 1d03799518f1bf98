/*
 * Holds a view state as an Int of bit flags plus messages keyed by Int, and builds each next state
 * with applyUpdate, which clears the update's flags, sets them again when enabled, and merges or
 * replaces the messages. Each Boolean getter tests one fixed bit, and MessageSparseArray compares
 * message arrays by content so models with equal flags and texts can be equal.
 */
package common.state.reporting

import android.util.SparseArray
import androidx.core.util.putAll

data class SubmitUiModel(

    val state: Int,

    val messages: SparseArray<String> = MessageSparseArray()
) {

    companion object {

        fun loading(): SubmitUiModel = SubmitUiModel(1 shl 2)

        fun empty(): SubmitUiModel = SubmitUiModel(0)
    }

    /**
     * flag may hold several bits and any one set gives true: state 0b0100 with flag 0b0110 gives
     * true.
     */
    fun hasFlag(flag: Int): Boolean = (state and flag) != 0

    /**
     * Create a new state object, masking this current object with the given flags.
     *
     * @param flags The flags to include in the resulting object.
     */
    fun masked(flags: Int) = copy(state = flags and this.state)

    /**
     * Reduce multiple states into a single mask applied to this state.  Texts are kept.
     */
    fun reduce(states: IntArray): SubmitUiModel {
        // All masks are ORed into one, so a bit survives if any entry has it: states [4, 8] on
        // state 13 give 13 and 12 = 12.
        var acc = 0
        return when (states.size) {
            0 -> throw UnsupportedOperationException("Empty array can't be reduced.")
            1 -> masked(states[0])
            else -> {
                for (i in 0..states.lastIndex) {
                    acc = acc or states[i]
                }
                masked(acc)
            }
        }
    }

    val contentLoadingErrorMessage: String
        get() = getMessage(2)

    val isLoading: Boolean
        get() = hasFlag(1 shl 2)

    val isRefreshing: Boolean
        get() = hasFlag(1 shl 3)

    val isFlag2048Set: Boolean
        get() = hasFlag(1 shl 11)

    val isRefreshingAndNotLoading: Boolean
        get() = isRefreshing && !isLoading

    val isSending: Boolean
        get() = hasFlag(1 shl 4)

    val hasSendError: Boolean
        get() = hasFlag(1 shl 5)

    val hasContentLoadingError: Boolean
        get() = hasFlag(1 shl 6)

    val hasContentNotFound: Boolean
        get() = hasFlag(1 shl 7)

    val isContentNotAvailable: Boolean
        get() = hasFlag(1 shl 8)

    val isCtaEnabled: Boolean
        get() = hasFlag(1 shl 9)

    val isCtaVisible: Boolean
        get() = hasFlag(1 shl 10)

    val isCtaSecondaryEnabled: Boolean
        get() = hasFlag(1 shl 22)

    val isCtaSecondaryVisible: Boolean
        get() = hasFlag(1 shl 23)

    val hasContentChanged: Boolean
        get() = hasFlag(1 shl 20)

    val isFullPageLoading: Boolean
        get() = hasFlag(1 shl 21)

    /**
     * Get a single message for this state.
     */
    fun getMessage(id: Int): String = messages.get(id) ?: ""

    fun applyUpdate(update: StateUpdate): SubmitUiModel = run {
        val newState = update.newState
        // Example: state 0b1010 with update flags 0b0110 gives 0b1110 when enabled and 0b1000 when
        // not; flags 0 leave the state unchanged, which is how message-only updates pass.
        SubmitUiModel(
            enabled(newState.state, update.enabled),
            mergeMessages(newState.messages, update.overrideMessages)
        )
    }

    // Clears the given flags, then sets them again when enabled.
    private fun enabled(flags: Int, enabled: Boolean) = state and flags.inv() or
            if (enabled) flags else 0

    /**
     * Without override a new array gets the old texts then the new ones, so new keys win; an empty
     * string is stored like any text, not removed.
     */
    private fun mergeMessages(
        newTexts: SparseArray<String>,
        overrideText: Boolean
    ): SparseArray<String> = if (overrideText) newTexts
    else MessageSparseArray()
        .also { it.putAll(messages) }
        .also { it.putAll(newTexts) }

    /**
     * State is printed in binary so each set flag shows as a 1 bit.
     */
    override fun toString(): String =
        "SubmitUiModel(state=" + Integer.toBinaryString(state) + ", messages=" + messages + "}"

    /**
     * A [SparseArray] compared by its keys and values.
     */
    private class MessageSparseArray : SparseArray<String>() {

        /**
         * SparseArray keeps keys sorted, so equal contents line up index by index.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is MessageSparseArray) {
                return false
            }
            if (size() != other.size()) {
                return false
            }
            for (i in 0 until size()) {
                if (keyAt(i) != other.keyAt(i)) {
                    return false
                }
                if (valueAt(i) != other.valueAt(i)) {
                    return false
                }
            }
            return true
        }
    }
}
