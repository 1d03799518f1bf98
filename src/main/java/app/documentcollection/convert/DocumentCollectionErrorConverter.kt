/*
 * Converts a network error description into the core error model. It keeps the title unchanged and
 * nulls a blank subtitle, and it hands each bloc and the optional call-to-action to the two
 * injected mappers.
 */
package app.documentcollection.convert

import com.soldania.core.data.model.document.collection.DocumentCollectionError
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ui.UiCta
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionErrorOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.ui.UiCtaOutput
import format.LoggedMapper

class DocumentCollectionErrorConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val uiCtaConverter: LoggedMapper<UiCtaOutput, UiCta>,
) : LoggedMapper<DocumentCollectionErrorOutput, DocumentCollectionError> {
    override fun convert(t: DocumentCollectionErrorOutput): DocumentCollectionError {
        // Blocs keep their order, and an empty list stays empty. The cta mapper runs only when the
        // output carries a cta, so a null cta yields null without calling it.
        return DocumentCollectionError(
            title = t.title,
            // A blank description is treated as absent
            subtitle = t.subtitle.takeIf { !it.isBlank() },
            blocs = t.blocs.map { blocInfoConverter(it) },
            cta = t.cta?.let { uiCtaConverter(it) },
        )
    }
}
