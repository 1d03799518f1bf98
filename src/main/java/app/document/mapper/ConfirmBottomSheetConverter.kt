package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.DocCaptureShowcaseConfig
import com.soldania.feature.network.data.model.document.DocCaptureShowcaseConfirmBottomSheetOutput

/**
 * Convertisseur : DTO Output BottomSheet de confirmation en modèle domaine.
 *
 * Mappe la modal BottomSheet de confirmation.
 */
class ConfirmBottomSheetConverter : LoggedMapper<DocCaptureShowcaseConfirmBottomSheetOutput, DocCaptureShowcaseConfig.ConfirmBottomSheet> {

    override fun format(output: DocCaptureShowcaseConfirmBottomSheetOutput): DocCaptureShowcaseConfig.ConfirmBottomSheet {
        // This is a field-for-field assignment with no validation or transformation. title, items
        // and cta reach the domain model exactly as the DTO holds them.
        return DocCaptureShowcaseConfig.ConfirmBottomSheet(
            title = output.title,
            items = output.items,
            cta = output.cta
        )
    }
}
