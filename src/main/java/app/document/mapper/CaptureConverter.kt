/*
 * Maps a document capture DTO to the domain model by converting each flow with the injected flow
 * mapper.
 */
package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.feature.network.data.model.document.DocCaptureFlowOutput
import com.soldania.feature.network.data.model.document.DocCaptureOutput

/**
 * Convertisseur : DTO Output capture de documents en modèle domaine.
 */
class CaptureConverter(
    private val flowConverter: LoggedMapper<DocCaptureFlowOutput, DocCaptureFlow>
) : LoggedMapper<DocCaptureOutput, DocCapture> {

    override fun format(output: DocCaptureOutput): DocCapture {
        // inputDocumentTypes always starts as an empty set here, whatever the DTO holds, and the
        // flow list keeps the DTO's order.
        return DocCapture(
            inputDocumentTypes = setOf(),
            flowList = output.flowList.map(flowConverter)
        )
    }
}
