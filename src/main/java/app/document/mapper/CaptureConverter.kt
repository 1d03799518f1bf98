package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.MireLia
import com.soldania.core.data.model.document.MireLiaFlow
import com.soldania.feature.network.data.model.document.MireLiaFlowOutput
import com.soldania.feature.network.data.model.document.MireLiaOutput

/**
 * Convertisseur : DTO Output capture de documents en modèle domaine.
 */
class CaptureConverter(
    private val flowConverter: LoggedMapper<MireLiaFlowOutput, MireLiaFlow>
) : LoggedMapper<MireLiaOutput, MireLia> {

    override fun format(output: MireLiaOutput): MireLia {
        // knownDocumentTypes is always an empty set here, whatever the DTO holds. Only flowList
        // comes from the output, converted in its received order.
        return MireLia(
            inputDocumentTypes = setOf(),
            flowList = output.flowList.map(flowConverter)
        )
    }
}
