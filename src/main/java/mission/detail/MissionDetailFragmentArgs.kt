/*
 * Reads the shiftId argument from a SavedStateHandle into a MissionDetailFragmentArgs.
 */
package mission.detail

import androidx.lifecycle.SavedStateHandle

data class MissionDetailFragmentArgs(
    val shiftId: String,
) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MissionDetailFragmentArgs {
            // An absent key gives an empty shiftId, but a key stored with a null value throws
            // IllegalArgumentException.
            val shiftId = when {
                savedStateHandle.contains("shiftId") ->
                    savedStateHandle.get<String>("shiftId")
                        ?: throw IllegalArgumentException("Argument \"shiftId\" is marked as non-null but was passed a null value")
                else -> ""
            }
            return MissionDetailFragmentArgs(shiftId)
        }
    }
}
