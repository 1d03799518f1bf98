/*
 * Supplies certificate suggestions for one degree type to the autocomplete screen, and sends a
 * chosen certificate either to the certificate screen or to document capture. loadSuggestions
 * reads the degree type from the saved-state arguments and fetches the list. It switches on header
 * mode when the list is multiple-choice and every certificate has a document type, and that flag
 * later picks the capture source in openDocCapture. Selections arrive through isSelectionHandled
 * for a set of items or onItemSelected for one item, and both record the click before navigating.
 * Factory hands out instances under a fixed key.
 */
package certificate.autocomplete

import androidx.lifecycle.SavedStateHandle
import app.certificate.analytics.CertificateTracker
import app.cv.data.CvDegreeSource
import app.jalvevex.nav.DocCaptureCertificateDateNavArgs
import app.jalvevex.nav.EventNames
import text.TextSource
import app.melnenor.DocCaptureFlowHelper
import javax.inject.Provider as AppFeaturesProvider
import app.navigation.cv.Navigator
import app.resources.StringRes
import io.reactivex.rxjava3.kotlin.addTo
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.CertificateList
import com.soldania.core.data.model.document.DocCapture
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteProvider
import io.reactivex.rxjava3.core.Observable

class CertificateAutocompleteViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val textSource: TextSource,
    private val certificateDataSource: CvDegreeSource,
    private val navigator: Navigator,
    private val tracker: CertificateTracker,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
) : AutocompleteProvider() {

    /**
     * Each get() asks the injected provider, so whether callers share an instance depends on how
     * that provider is bound.
     */
    class Factory(private val factory: AppFeaturesProvider<CertificateAutocompleteViewModel>) : AutocompleteProvider.AutocompleteProviderSource {

        override val key: String = "certificateDocumentType"

        override fun get(): AutocompleteProvider {
            return factory.get()
        }
    }

    /**
     * loadSuggestions only ever sets this to true and never back to false, so once a qualifying
     * list arrives header mode stays on for this instance.
     */
    private var multiSelect2 = false

    /**
     * Records an autocomplete view on every reset, and leaves multiSelect2 as it is.
     */
    override fun onReset() {
        tracker.trackAutocompleteView()
    }

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect2 = multiSelect
    }

    /**
     * The same flag also makes openDocCapture pass AUTOCOMPLETE_MULTISELECT as the capture source.
     */
    override val hasHeaders: Boolean
        get() = multiSelect2

    override fun loadSuggestions(): Observable<AutocompleteData> {
        // Throws IllegalArgumentException when the certificateType argument is missing or null, on
        // every call.
        val args = CertificateDocumentTypeAutocompleteArgs.fromSavedStateHandle(savedStateHandle)
        // cast makes the stream fail with ClassCastException if an emitted item is not a
        // CertificateList.
        return certificateDataSource.fetchDegreesByType(args.certificateType).cast(CertificateList::class.java)
            .doOnNext {
                // Multi-select only applies when every certificate has a document type
                if (it.choiceType == CertificateList.ChoiceType.MULTIPLE && it.none { certificate ->
                        certificate.documentType == null
                    }) {
                    // Example: a MULTIPLE list of three certificates where one has a null
                    // documentType leaves the flag unchanged.
                    setMultiSelect(true)
                }
            }
            .map {
                // Each item's payload is the Certificate itself, which both selection handlers
                // read back with a type check.
                AutocompleteData(
                    title = textSource.getFormattedString(StringRes.certificate_autocomplete_headline, it.degreeTypeTitle),
                    content = it.certificates.map { certificate ->
                        AutocompleteData.Item(
                            payload = certificate,
                            label = certificate.title,
                        )
                    },
                )
            }
    }


    /**
     * Payloads that are not Certificates are dropped, and if none remain this returns false,
     * reporting the selection as unhandled. Unlike onItemSelected, every remaining certificate
     * goes to document capture, even one without a document type, and the tracker receives only
     * the non-null types.
     */
    override fun isSelectionHandled(selection: Set<AutocompleteData.Item>, query: String): Boolean {
        val certificates = selection.map { it.payload }.filterIsInstance<Certificate>()
        if (certificates.isEmpty()) return false
        tracker.trackDocumentTypeClick(certificates.mapNotNull { it.documentType })
        openDocCapture(certificates)
        return true
    }

    /**
     * Duplicate document types collapse into one set entry, and certificates without a type add
     * nothing to it, while the full list still goes into the navigation bundle. The subscription
     * joins disposables so it is disposed along with them.
     */
    private fun openDocCapture(list: List<Certificate>) {
        docCaptureFlowHelper.launchDocCapture(
            list.mapNotNull { it.documentType }.toSet(),
            if (hasHeaders) DocCapture.Source.AUTOCOMPLETE_MULTISELECT else null,
            DocCapture.CloseEvent(EventNames.CERTIFICATE, false),
            DocCaptureCertificateDateNavArgs(certificateList = list.toTypedArray()).toBundle()
        ).addTo(disposables)
    }

    /**
     * Returns false for a null item or a non-Certificate payload. A certificate without a document
     * type opens the certificate screen, and any other opens capture with a one-element list.
     */
    override fun onItemSelected(item: AutocompleteData.Item?, query: String, data: AutocompleteFlowData?): Boolean {
        val certificate = (item?.payload as? Certificate) ?: return false
        tracker.trackDocumentTypeClick(listOfNotNull(certificate.documentType))
        if (certificate.hasNoDocumentType()) navigator.openCertificate(certificate)
        else openDocCapture(listOf(certificate))
        return true
    }

    companion object

}
