/*
 * Builds the domain showcase config from its DTO, copying the texts and illustration key and
 * passing the instructions and the optional confirmation bottom sheet to the two injected mappers.
 */
package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.core.data.model.document.DocCaptureShowcaseConfig
import com.soldania.feature.network.data.model.document.DocCaptureInstructionOutput
import com.soldania.feature.network.data.model.document.DocCaptureShowcaseConfigOutput
import com.soldania.feature.network.data.model.document.DocCaptureShowcaseConfirmBottomSheetOutput

/**
 * Convertisseur : DTO Output showcase en modèle domaine.
 */
class ShowcaseConfigConverter(
    private val instructionConverter: LoggedMapper<DocCaptureInstructionOutput, DocCaptureInstruction>,
    private val confirmModalConverter: LoggedMapper<DocCaptureShowcaseConfirmBottomSheetOutput, DocCaptureShowcaseConfig.ConfirmBottomSheet>
) : LoggedMapper<DocCaptureShowcaseConfigOutput, DocCaptureShowcaseConfig> {

    override fun format(output: DocCaptureShowcaseConfigOutput): DocCaptureShowcaseConfig {
        // Instructions are always converted, so the DTO must carry them, while confirmBottomSheet
        // is mapped only when present and otherwise stays null; cta and dismissCta are copied
        // unchanged.
        return DocCaptureShowcaseConfig(
            illustrationKey = output.illustrationKey,
            title = output.title,
            instructions = instructionConverter(output.instructions),
            cta = output.cta,
            dismissCta = output.dismissCta,
            confirmBottomSheet = output.confirmBottomSheet?.let { confirmModalConverter(it) }
        )
    }
}
