package app.document.mapper

import app.converter.Converter
import com.soldania.core.data.model.document.BlocInfo
import com.soldania.core.data.model.document.MireLiaCountryConfig
import com.soldania.core.data.model.worker.WorkerCountryListPage
import com.soldania.feature.network.data.model.document.BlocInfoOutput
import com.soldania.feature.network.data.model.document.MireLiaCountryConfigOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput

/**
 * Convertisseur : DTO Output configuration pays en modèle domaine.
 */
class CountryConfigConverter(
    private val blocInfoConverter: Converter<BlocInfoOutput, BlocInfo>,
    private val countryPageConverter: Converter<WorkerCountryListPageOutput, WorkerCountryListPage>
) : Converter<MireLiaCountryConfigOutput, MireLiaCountryConfig> {

    override fun toModel(output: MireLiaCountryConfigOutput): MireLiaCountryConfig {
        // Blocs are converted one by one in their received order, and an empty list gives an empty
        // list. countries is required and is converted as a single page.
        return MireLiaCountryConfig(
            blocs = output.blocs.map(blocInfoConverter),
            countries = countryPageConverter(output.countries)
        )
    }
}
