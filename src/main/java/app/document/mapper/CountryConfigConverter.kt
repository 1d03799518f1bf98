package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.document.MireLiaCountryConfig
import com.soldania.core.data.model.worker.WorkerCountryListPage
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.document.MireLiaCountryConfigOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput

/**
 * Convertisseur : DTO Output configuration pays en modèle domaine.
 */
class CountryConfigConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val countryPageConverter: LoggedMapper<WorkerCountryListPageOutput, WorkerCountryListPage>
) : LoggedMapper<MireLiaCountryConfigOutput, MireLiaCountryConfig> {

    override fun format(output: MireLiaCountryConfigOutput): MireLiaCountryConfig {
        // Blocs are converted one by one in their received order, and an empty list gives an empty
        // list. countries is required and is converted as a single page.
        return MireLiaCountryConfig(
            blocs = output.blocs.map(blocInfoConverter),
            countries = countryPageConverter(output.countries)
        )
    }
}
