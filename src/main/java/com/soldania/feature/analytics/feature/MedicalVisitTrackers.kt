/*
 * Declares the analytics calls of the medical visit flow, one per screen view or tap across the
 * appointment, answer, Rqth, date input and cancel steps. Only trackAppointmentView takes the
 * appointment model; trackAnswer and trackRqth take a Boolean.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.norvolor.MedicalVisitAppointment

/**
 * Analytics of the medical visit screens; norvolor.tracking.MedicalVisitTrackerImpl sends them.
 */
interface MedicalVisitTrackers {
    fun trackAppointmentView(appointment: MedicalVisitAppointment)
    fun trackAnswerView()
    fun trackAnswer(answer: Boolean)
    fun trackRequestedView()
    fun trackRequestedCtaClick()
    fun trackAppointmentCellClick(action: MedicalVisitAppointmentCellAction)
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

    /**
     * The one cell action that trackAppointmentCellClick can report.
     */
    enum class MedicalVisitAppointmentCellAction {
        OPEN_MAPS
    }
}
