package certificateevents

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd

/**
 * Screen inputs for adding a mission checklist's certificates: a reload (on resume), a tapped
 * certificate, the confirm and "later" buttons, and the retry after a loading error.
 */
sealed interface MissionCheckListCertificateEvent {
    data object Refresh : MissionCheckListCertificateEvent

    data class ItemClick(val add: MissionCheckListCertificateAdd) : MissionCheckListCertificateEvent

    data object Confirm : MissionCheckListCertificateEvent

    data object Reload : MissionCheckListCertificateEvent

    data object Error : MissionCheckListCertificateEvent
}
