package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.MireLiaInstruction
import com.soldania.core.data.model.document.MireLiaShowcaseConfig
import com.soldania.feature.network.data.model.document.MireLiaInstructionOutput
import com.soldania.feature.network.data.model.document.MireLiaShowcaseConfigOutput
import com.soldania.feature.network.data.model.document.MireLiaShowcaseConfirmBottomSheetOutput

/**
 * Convertisseur : DTO Output showcase en modèle domaine.
 */
class ShowcaseConfigConverter(
    private val instructionConverter: LoggedMapper<MireLiaInstructionOutput, MireLiaInstruction>,
    private val confirmModalConverter: LoggedMapper<MireLiaShowcaseConfirmBottomSheetOutput, MireLiaShowcaseConfig.ConfirmBottomSheet>
) : LoggedMapper<MireLiaShowcaseConfigOutput, MireLiaShowcaseConfig> {

    override fun format(output: MireLiaShowcaseConfigOutput): MireLiaShowcaseConfig {
        // instructions is required and always goes through the instruction converter.
        // confirmBottomSheet is optional: a null section stays null and the confirm converter is
        // not called. The text fields, cta and dismissCta included, are assigned as received.
        return MireLiaShowcaseConfig(
            illustrationKey = output.illustrationKey,
            title = output.title,
            instructions = instructionConverter(output.instructions),
            cta = output.cta,
            dismissCta = output.dismissCta,
            confirmBottomSheet = output.confirmBottomSheet?.let { confirmModalConverter(it) }
        )
    }
}
