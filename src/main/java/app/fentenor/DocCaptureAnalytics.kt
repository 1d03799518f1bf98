package app.fentenor

import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.tech.Tracker

/** The document capture's analytics: the country step's view and CTA, and the result sheet's tracker. */
interface DocCaptureAnalytics {
    fun trackCountryInputView()

    fun buildResultTracker(docCaptureFlowResult: DocCaptureFlowResult): Tracker

    fun trackCtaClick()
}
