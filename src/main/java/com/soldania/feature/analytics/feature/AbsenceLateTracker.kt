/*
 * Declares the analytics events around absence and late lists: screen lifecycle, clicks, filters,
 * and the submit, cancel and confirm steps. Implementations decide how each event is recorded and
 * which Tracker getTracker returns.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.ralrefen.AbsenceListCell
import com.soldania.core.data.model.tech.Tracker

interface AbsenceLateTracker {
    enum class MenuId {
        ABSENCE,
        LATE,
    }

    fun getTracker(): Tracker
    fun trackScreenView()
    fun trackClose()
    fun trackRefresh()
    fun trackHelpClick()
    fun trackCellClick(index: Int)
    fun trackDateSelection(date: String)
    fun trackAbsenceList(absenceList: List<AbsenceListCell>)

    fun trackSubmit()

    /**
     * menuId takes only the two MenuId values, ABSENCE or LATE, and the index is passed
     * separately.
     */
    fun trackMenuClick(menuId: MenuId, index: Int)

    fun trackStatusFilter(status: AbsenceListCell.AbsenceListStatus?)

    fun trackCancel()
    fun trackConfirm()
    fun trackAbsenceDuration(durationMinutes: Int)

    fun trackError()
    fun trackLoading()
    fun trackFilterOpen()
    fun trackDismiss()
}
