package app.mission.inject

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

/**
 * Arguments for navigating to the Certificate Add screen.
 *
 * @property missionId The ID of the mission for which the certificate is being added.
 * @property documentTypes The document types passed to the screen, if any.
 * @property fromMissionPage Flag indicating whether navigation originated from the mission page.
 */
data class MissionCheckListCertificateAddFragmentArgs(
    val missionId: String,
    val documentTypes: Array<String>?,
    val fromMissionPage: Boolean
) {

    /**
     * Converts the arguments to a Bundle.
     */
    fun toBundle(): Bundle {
        // The keys written here must match the keys read back in fromSavedStateHandle, or the
        // values come back as their defaults.
        val bundle = Bundle()
        bundle.putString("missionId", this.missionId)
        bundle.putStringArray("documentTypes", this.documentTypes)
        bundle.putBoolean("fromMissionPage", this.fromMissionPage)
        return bundle
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MissionCheckListCertificateAddFragmentArgs {
            // A missing missionId becomes an empty string, but a key that is present with a null
            // value throws instead.
            val missionId = if (savedStateHandle.contains("missionId")) {
                savedStateHandle.get<String>("missionId")
                    ?: throw IllegalArgumentException("Argument \"missionId\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            // documentTypes is null both when the key is absent and when it holds null.
            val documentTypes = if (savedStateHandle.contains("documentTypes")) {
                savedStateHandle.get<Array<String>>("documentTypes")
            } else {
                null
            }
            // A missing fromMissionPage defaults to false; a stored null throws.
            val fromMissionPage = if (savedStateHandle.contains("fromMissionPage")) {
                savedStateHandle.get<Boolean>("fromMissionPage")
                    ?: throw IllegalArgumentException("Argument \"fromMissionPage\" of type boolean does not support null values")
            } else {
                false
            }

            return MissionCheckListCertificateAddFragmentArgs(
                missionId = missionId,
                documentTypes = documentTypes,
                fromMissionPage = fromMissionPage
            )
        }
    }
}
