/*
 * Declares the analytics calls for the Cet flow: operation, page and confirmation views, step
 * changes, bonus choices, modal flows and clicks. Three getters each return a Tracker for callers
 * to use.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.finance.cet.CetOperationPage
import com.soldania.core.data.model.finance.cet.CetPage
import com.soldania.core.data.model.finance.cet.CetPageConfirmation
import com.soldania.core.data.model.tech.Tracker
import com.soldania.core.data.model.worker.UserModalFlow

interface CetTracker {
    fun getTracker(): Tracker
    fun getPageTracker(): Tracker
    fun getConfirmTracker(): Tracker
    fun trackOperationPage(operationPage: CetOperationPage)
    fun trackPageView(page: CetPage)
    fun trackCetStep(currentStep: Int)
    fun trackBonusToggle(set: Boolean)
    fun trackBonusChoice(currentRate: CetBonusType, bonusRate: Boolean)

    /**
     * modalType is a plain Int, not an enum, so the compiler does not check its values.
     */
    fun trackModalFlow(modalFlow: UserModalFlow, dontShowAnymore: Boolean, modalType: Int)
    fun trackCetClose()
    fun trackModalFlowClick(modalFlow: UserModalFlow)
    fun trackCetCellClick(index: Int)
    fun trackCetSubmit()
    fun trackPageClick(page: CetPage)

    /**
     * pageConfirmation may be null.
     */
    fun trackPageConfirmation(pageConfirmation: CetPageConfirmation?)


    enum class CetBonusType {
        SET,
        UPDATE
    }
}
