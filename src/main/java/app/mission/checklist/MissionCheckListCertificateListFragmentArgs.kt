/*
 * Carries a mission id and a fromMissionPage flag. toBundle writes them to a Bundle, and
 * fromSavedStateHandle reads them back from a SavedStateHandle under the same two private keys.
 */
package app.mission.checklist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class MissionCheckListCertificateListFragmentArgs(
    val missionId: String,
    val fromMissionPage: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(MISSION_ID_ARG, missionId)
        putBoolean(FROM_MISSION_PAGE_ARG, fromMissionPage)
    }

    companion object {

        private const val MISSION_ID_ARG = "missionId"
        private const val FROM_MISSION_PAGE_ARG = "fromMissionPage"

        /**
         * An absent key falls back to a default, an empty missionId or false, while a key that is
         * present with a null value throws IllegalArgumentException. For example, a handle holding
         * only fromMissionPage = true yields missionId "" and true.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MissionCheckListCertificateListFragmentArgs {
            val missionId =
                if (savedStateHandle.contains(MISSION_ID_ARG)) {
                    savedStateHandle.get<String>(MISSION_ID_ARG)
                        ?: throw IllegalArgumentException(
                            "Argument \"missionId\" is marked as non-null but was passed a null value"
                        )
                } else {
                    ""
                }
            val fromMissionPage =
                if (savedStateHandle.contains(FROM_MISSION_PAGE_ARG)) {
                    savedStateHandle.get<Boolean>(FROM_MISSION_PAGE_ARG)
                        ?: throw IllegalArgumentException(
                            "Argument \"fromMissionPage\" of type boolean does not support null values"
                        )
                } else {
                    false
                }
            return MissionCheckListCertificateListFragmentArgs(
                missionId = missionId,
                fromMissionPage = fromMissionPage,
            )
        }
    }
}
