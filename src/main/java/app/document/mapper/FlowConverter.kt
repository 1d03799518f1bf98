package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.data.model.document.DocCaptureCountryConfig
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.feature.network.data.model.document.DocCaptureConfigOutput
import com.soldania.feature.network.data.model.document.DocCaptureCountryConfigOutput
import com.soldania.feature.network.data.model.document.DocCaptureFlowOutput
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput

/**
 * Convertisseur : DTO Output pour les flux de capture.
 * 
 * Mappe les flux de capture, leurs configurations et écrans de succès.
 */
class FlowConverter(
    private val configConverter: LoggedMapper<DocCaptureConfigOutput, DocCaptureConfig>,
    private val countryConfigConverter: LoggedMapper<DocCaptureCountryConfigOutput, DocCaptureCountryConfig>,
    private val bottomSheetConverter: LoggedMapper<DSBottomSheetOutput, DSBottomSheet>
) : LoggedMapper<DocCaptureFlowOutput, DocCaptureFlow> {

    /**
     * 🎯 Convertit un [DocCaptureFlowOutput] en [DocCaptureFlow]
     *
     * Matching :
     * - type String → [DocCaptureFlow.FlowType]
     * - formType String → [DocCaptureFlow.FormType]
     * - configList Liste transformée via [configConverter]
     *
     * @param output DTO Output à convertir
     * @return Modèle domaine [DocCaptureFlow]
     */
    override fun format(output: DocCaptureFlowOutput): DocCaptureFlow {
        // type must match a FlowType name exactly, or valueOf throws IllegalArgumentException and
        // the whole flow fails to convert. formType and loaderType are only parsed when present:
        // null stays null, but a present unknown name throws the same way. configList keeps its
        // order.
        return DocCaptureFlow(
            type = DocCaptureFlow.FlowType.valueOf(output.type),
            formType = output.formType?.let { DocCaptureFlow.FormType.valueOf(it) },
            loaderType = output.loaderType?.let { DocCaptureFlow.LoaderType.valueOf(it) },
            configList = output.configList.map(configConverter),
            countryConfig = output.countryConfig?.let { countryConfigConverter(it) },
            successBottomSheet = output.successBottomSheet?.let { bottomSheetConverter(it) }
        )
    }
}
