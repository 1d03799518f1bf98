/*
 * Supplies degree-type suggestions to the shared autocomplete flow and turns a selection into
 * navigation. Suggestions come from the degree source, are narrowed to the certificate-and-degree
 * list type, and become one titled section of items whose payload is the DegreeType itself.
 * onItemSelected reads that payload back to open the certificate step. Analytics run alongside: a
 * view event on each reset, and a cell-click event with the item's index, its label and the
 * current query on each click. The nested source hands out instances from an injected Provider
 * under a fixed key.
 */
package cv.certificate.autocomplete

import app.certificate.analytics.CertificateTracker
import app.cv.data.CvDegreeSource
import app.navigation.cv.Navigator
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.cv.certificate.CertificateAndDegreeTypeAutocompleteList
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteProvider
import resources.StringRes
import text.TextSource
import io.reactivex.rxjava3.core.Observable
import javax.inject.Provider

class CertificateDegreeAutocomplete(
    private val textSource: TextSource,
    private val certificateDataSource: CvDegreeSource,
    private val tracker: CertificateTracker,
    private val navigator: Navigator,
) : AutocompleteProvider() {

    override fun onReset() {
        tracker.trackAutocompleteView()
    }

    override fun onItemClicked(item: AutocompleteData.Item?, query: String) {
        item?.let {
            tracker.trackAutocompleteCellClick(item.index, item.label, query)
        }
    }

    override fun loadSuggestions(): Observable<AutocompleteData> {
        // An emission that is not a CertificateAndDegreeTypeAutocompleteList makes cast signal a
        // ClassCastException, so the stream ends in an error instead of producing suggestions.
        return certificateDataSource.fetchDegrees().cast(CertificateAndDegreeTypeAutocompleteList::class.java)
            .map { degreeList ->
                AutocompleteData(
                    textSource.getString(StringRes.degreeTypeTitle),
                    degreeList.degreeTypes.map { degreeType ->
                        AutocompleteData.Item(degreeType, degreeType.title)
                    }
                )
            }
    }

    override val shouldShowHeaders = true

    /**
     * Returns true only when the payload is a DegreeType, and only after navigating; a null item
     * or any other payload returns false and opens nothing.
     */
    override fun onItemSelected(item: AutocompleteData.Item?, query: String, data: AutocompleteFlowData?): Boolean {
        val degreeType = item?.payload as? DegreeType
        degreeType?.let {
            navigator.openCertificateAutocomplete(degreeType)
        }
        return degreeType != null
    }

    class CertificateDegreeProvider(
        private val factory: Provider<CertificateDegreeAutocomplete>
    ) : AutocompleteProvider.AutocompleteProviderSource {

        override fun get(): AutocompleteProvider {
            return factory.get()
        }

        override val key: String = "certificateDegreeType"
    }

    companion object
}
