/*
 * Implements CertificateTracker by turning each interaction in the certificate flow into exactly
 * one call to UsageTracker.trackEvent, tagged with a fixed feature, screen, item and action. The
 * injected tracker is the only field and no state is kept between calls, so the methods can run in
 * any order and any number of times. Some events add a properties map built from the method's
 * arguments, while others send none. Events are spread across the PROFILE_PAGE, CERTIFICATE and
 * DOC_UPLOAD features.
 */
package app.certificate.analytics

import app.tracking.UsageTracker
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.tech.TrackerProperty.CtaSource
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen

class CertificateAnalytics(
    private val usageTracker: UsageTracker,
) : CertificateTracker {

    /**
     * Sends source.value rather than the CtaSource object itself, under the key "source".
     */
    override fun trackCtaSourceClick(source: CtaSource) {
        usageTracker.trackEvent(
            feature = Feature.PROFILE_PAGE,
            screen = Screen.CERTIFICATES_AND_DEGREES,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf("source" to source.value)
        )
    }

    /**
     * Shares the LIST_TYPE screen with trackCertificateNumberClick: this call records the page
     * view, and that one records a CTA click carrying a number.
     */
    override fun trackCertificateListView() {
        usageTracker.trackEvent(
            feature = Feature.CERTIFICATE,
            screen = Screen.LIST_TYPE,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    /**
     * Passes index, value and keyword through unchanged in one map, so a click on the third cell
     * sends index 2 only if the caller counts from zero.
     */
    override fun trackAutocompleteCellClick(
        index: Int,
        value: String,
        keyword: String
    ) {
        usageTracker.trackEvent(
            feature = Feature.PROFILE_PAGE,
            screen = Screen.CERTIFICATES_AND_DEGREES_AUTOCOMPLETE,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf("index" to index, "value" to value, "keyword" to keyword)
        )

    }

    override fun trackIncompleteCtaClick() {
        usageTracker.trackEvent(
            feature = Feature.CERTIFICATE,
            screen = Screen.INCOMPLETE,
            item = Item.CTA,
            action = Action.CLICK,
        )
    }

    /**
     * Sends the whole list as one property under "name" rather than one event per entry, so an
     * empty list still sends an event with an empty list.
     */
    override fun trackDocumentTypeClick(documentTypes: List<String>) {
        usageTracker.trackEvent(
            feature = Feature.PROFILE_PAGE,
            screen = Screen.DOCUMENT_TYPE,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf("name" to documentTypes),
        )
    }

    /**
     * Maps each Property to its value, keeping order and duplicates, and sends the list under
     * "status"; two properties give a two-element list. Uses the same INCOMPLETE screen as
     * trackIncompleteCtaClick, but with PAGE and VIEW instead of CTA and CLICK.
     */
    override fun trackPropertyStatuses(propertiesToVerify: List<WorkerCertificate.Property>) {
        usageTracker.trackEvent(
            feature = Feature.CERTIFICATE,
            screen = Screen.INCOMPLETE,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf("status" to propertiesToVerify.map { it.value })
        )
    }

    override fun trackFileUploadResult() {
        usageTracker.trackEvent(
            feature = Feature.DOC_UPLOAD,
            screen = Screen.FILE_UPLOAD,
            item = Item.PAGE,
            action = Action.API_RESULT,
        )
    }

    override fun trackDateCtaClick() {
        usageTracker.trackEvent(
            feature = Feature.CERTIFICATE,
            screen = Screen.DATE,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    override fun trackDocumentTypeView() {
        usageTracker.trackEvent(
            feature = Feature.PROFILE_PAGE,
            screen = Screen.DOCUMENT_TYPE,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    override fun trackCertificatesView() {
        usageTracker.trackEvent(
            feature = Feature.PROFILE_PAGE,
            screen = Screen.CERTIFICATES_AND_DEGREES,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    override fun trackCertificateNumberClick(number: Int) {
        usageTracker.trackEvent(
            feature = Feature.CERTIFICATE,
            screen = Screen.LIST_TYPE,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf("number" to number)
        )
    }

    override fun trackAutocompleteView() {
        usageTracker.trackEvent(
            feature = Feature.PROFILE_PAGE,
            screen = Screen.CERTIFICATES_AND_DEGREES_AUTOCOMPLETE,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }
}
