package app.document.mapper

import app.converter.Converter
import com.soldania.core.data.model.document.MireLia
import com.soldania.core.data.model.document.MireLiaFlow
import com.soldania.feature.network.data.model.document.MireLiaFlowOutput
import com.soldania.feature.network.data.model.document.MireLiaOutput

/**
 * Convertisseur : DTO Output capture de documents en modèle domaine.
 */
class CaptureConverter(
    private val flowConverter: Converter<MireLiaFlowOutput, MireLiaFlow>
) : Converter<MireLiaOutput, MireLia> {

    override fun toModel(output: MireLiaOutput): MireLia {
        // knownDocumentTypes is always an empty set here, whatever the DTO holds. Only flowList
        // comes from the output, converted in its received order.
        return MireLia(
            knownDocumentTypes = setOf(),
            flowList = output.flowList.map(flowConverter)
        )
    }
}
