package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.norvolor.NorvoLorAppointment

/**
 * Analytics of the medical visit screens; norvolor.tracking.NorvoLorTrackerImpl sends them.
 */
interface NorvoLorTrackers {
    fun trackAppointmentView(appointment: NorvoLorAppointment)
    fun trackAnswerView()
    fun trackAnswer(answer: Boolean)
    fun trackRequestedView()
    fun trackRequestedCtaClick()
    fun trackAppointmentCellClick(action: NorvoLorAppointmentCellAction)
    fun trackAppointmentCtaClick()
    fun trackAppointmentCtaTextClick()
    fun trackRqthView()
    fun trackRqth(isRqth: Boolean)
    fun trackDateInputView()
    fun trackDateInputCtaClick()
    fun trackDateInputSecondaryCtaClick()
    fun trackCancelDialogView()
    fun trackCancelDialogClick()
    fun trackCancelConfirm()

    enum class NorvoLorAppointmentCellAction {
        OPEN_MAPS
    }
}
