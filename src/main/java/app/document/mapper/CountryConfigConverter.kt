/*
 * Converts a country configuration DTO by mapping every info bloc through one injected mapper and
 * the single country list page through another.
 */
package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.document.DocCaptureCountryConfig
import com.soldania.core.data.model.worker.WorkerCountryListPage
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.document.DocCaptureCountryConfigOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput

/**
 * Convertisseur : DTO Output configuration pays en modèle domaine.
 */
class CountryConfigConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val countryPageConverter: LoggedMapper<WorkerCountryListPageOutput, WorkerCountryListPage>
) : LoggedMapper<DocCaptureCountryConfigOutput, DocCaptureCountryConfig> {

    /**
     * Both nested values are required: blocs is mapped element by element, keeping order and
     * giving an empty list for empty input, while countries is converted once as a whole page.
     */
    override fun format(output: DocCaptureCountryConfigOutput): DocCaptureCountryConfig {
        return DocCaptureCountryConfig(
            blocs = output.blocs.map(blocInfoConverter),
            countries = countryPageConverter(output.countries)
        )
    }
}
