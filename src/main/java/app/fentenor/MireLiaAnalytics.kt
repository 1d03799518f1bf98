package app.fentenor

import com.soldania.core.data.model.document.MireLiaFlowResult
import com.soldania.core.data.model.tech.Tracker

/** The document capture's analytics: the country step's view and CTA, and the result sheet's tracker. */
interface MireLiaAnalytics {
    fun trackCountryInputView()

    fun buildResultTracker(mireLiaFlowResult: MireLiaFlowResult): Tracker

    fun trackCtaClick()
}
