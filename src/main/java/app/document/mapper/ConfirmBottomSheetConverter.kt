package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.MireLiaShowcaseConfig
import com.soldania.feature.network.data.model.document.MireLiaShowcaseConfirmBottomSheetOutput

/**
 * Convertisseur : DTO Output BottomSheet de confirmation en modèle domaine.
 *
 * Mappe la modal BottomSheet de confirmation.
 */
class ConfirmBottomSheetConverter : LoggedMapper<MireLiaShowcaseConfirmBottomSheetOutput, MireLiaShowcaseConfig.ConfirmBottomSheet> {

    override fun format(output: MireLiaShowcaseConfirmBottomSheetOutput): MireLiaShowcaseConfig.ConfirmBottomSheet {
        // This is a field-for-field assignment with no validation or transformation. title, items
        // and cta reach the domain model exactly as the DTO holds them.
        return MireLiaShowcaseConfig.ConfirmBottomSheet(
            title = output.title,
            items = output.items,
            cta = output.cta
        )
    }
}
