/*
 * Sends the document capture's usage events through UsageTracker. The country input page's view
 * and CTA click are tracked when called. buildResultTracker only returns a Tracker for the result
 * bottom sheet, with the flow type, form type, document type and loader type as properties.
 */
package app.fentenor

import app.tracking.UsageTracker
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen

class DocCaptureTracker(private val usageTracker: UsageTracker) : DocCaptureAnalytics {
    override fun trackCountryInputView() {
        usageTracker.trackEvent(Feature.DOC_CAPTURE, Screen.COUNTRY_INPUT, Item.PAGE, Action.VIEW)
    }

    override fun buildResultTracker(docCaptureFlowResult: DocCaptureFlowResult): Tracker =
        usageTracker.createTracker(
            Feature.DOC_CAPTURE,
            Screen.SUCCESS,
            Modal.BOTTOM_SHEET_RESULT,
            Item.PAGE,
            Action.VIEW,
            properties = buildMap {
                val flowType = docCaptureFlowResult.flow.type
                val flowTypeString = flowType.name.lowercase()
                put("flow_type", flowTypeString)
                // form_type is put even without a form type: let runs on the nullable name, so the
                // value is then null.
                docCaptureFlowResult.flow.formType?.name?.lowercase().let { put("form_type", it) }

                // doc_type is set only when all config results list exactly one type in total: [A]
                // gives A, and none or several give null.
                docCaptureFlowResult.configResultList.map { it.config.documentTypes }.flatten().let { docTypes ->
                    put("doc_type", docTypes.singleOrNull())
                }

                put("loader_type", docCaptureFlowResult.flow.loaderType)
            },
        )

    override fun trackCtaClick() {
        usageTracker.trackEvent(Feature.DOC_CAPTURE, Screen.COUNTRY_INPUT, Item.CTA, Action.CLICK)
    }
}
