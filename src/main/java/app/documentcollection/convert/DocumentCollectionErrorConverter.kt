package app.documentcollection.convert

import com.soldania.core.data.model.document.collection.DocumentCollectionError
import com.soldania.core.data.model.ui.BlocInfo
import com.soldania.core.data.model.ui.UiCta
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionErrorOutput
import com.soldania.feature.network.data.model.ui.BlocInfoOutput
import com.soldania.feature.network.data.model.ui.UiCtaOutput
import format.LoggedMapper

class DocumentCollectionErrorConverter(
    private val blocInfoConverter: LoggedMapper<BlocInfoOutput, BlocInfo>,
    private val uiCtaConverter: LoggedMapper<UiCtaOutput, UiCta>,
) : LoggedMapper<DocumentCollectionErrorOutput, DocumentCollectionError> {
    /**
     * Each bloc info is converted in order, and an empty list stays empty. The call to action is
     * optional: a null cta skips the converter and stays null.
     */
    override fun convert(t: DocumentCollectionErrorOutput): DocumentCollectionError {
        return DocumentCollectionError(
            title = t.title,
            // A blank description is treated as absent
            description = t.description.takeIf { !it.isBlank() },
            blocInfos = t.blocInfos.map { blocInfoConverter(it) },
            cta = t.cta?.let { uiCtaConverter(it) },
        )
    }
}
