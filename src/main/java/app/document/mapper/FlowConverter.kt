package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.MireLiaConfig
import com.soldania.core.data.model.document.MireLiaCountryConfig
import com.soldania.core.data.model.document.MireLiaFlow
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.feature.network.data.model.document.MireLiaConfigOutput
import com.soldania.feature.network.data.model.document.MireLiaCountryConfigOutput
import com.soldania.feature.network.data.model.document.MireLiaFlowOutput
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput

/**
 * Convertisseur : DTO Output pour les flux de capture.
 * 
 * Mappe les flux de capture, leurs configurations et écrans de succès.
 */
class FlowConverter(
    private val configConverter: LoggedMapper<MireLiaConfigOutput, MireLiaConfig>,
    private val countryConfigConverter: LoggedMapper<MireLiaCountryConfigOutput, MireLiaCountryConfig>,
    private val bottomSheetConverter: LoggedMapper<DSBottomSheetOutput, DSBottomSheet>
) : LoggedMapper<MireLiaFlowOutput, MireLiaFlow> {

    /**
     * 🎯 Convertit un [MireLiaFlowOutput] en [MireLiaFlow]
     *
     * Matching :
     * - type String → [MireLiaFlow.FlowType]
     * - formType String → [MireLiaFlow.FormType]
     * - configList Liste transformée via [configConverter]
     *
     * @param output DTO Output à convertir
     * @return Modèle domaine [MireLiaFlow]
     */
    override fun format(output: MireLiaFlowOutput): MireLiaFlow {
        // type must match a FlowType name exactly, or valueOf throws IllegalArgumentException and
        // the whole flow fails to convert. formType and loaderType are only parsed when present:
        // null stays null, but a present unknown name throws the same way. configList keeps its
        // order.
        return MireLiaFlow(
            type = MireLiaFlow.FlowType.valueOf(output.type),
            formType = output.formType?.let { MireLiaFlow.FormType.valueOf(it) },
            loaderType = output.loaderType?.let { MireLiaFlow.LoaderType.valueOf(it) },
            configList = output.configList.map(configConverter),
            countryConfig = output.countryConfig?.let { countryConfigConverter(it) },
            successBottomSheet = output.successBottomSheet?.let { bottomSheetConverter(it) }
        )
    }
}
