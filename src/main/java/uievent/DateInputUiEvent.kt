package uievent

import com.soldania.core.data.model.cv.certificate.Certificate

/**
 * What the certificate dates' page (CertificateDateInputFragment) tells its view model
 * (CertificateDateInputViewModel): a certificate's row tapped, the picked day (month as the picker
 * gives it, 0-based), "all the same date" confirmed and the save tap.
 */
sealed interface DateInputUiEvent {
    data class SelectCertificate(val certificate: Certificate) : DateInputUiEvent
    data class PickDate(val year: Int, val month: Int, val day: Int) : DateInputUiEvent
    data object ApplyToAll : DateInputUiEvent
    data object Submit : DateInputUiEvent
}
