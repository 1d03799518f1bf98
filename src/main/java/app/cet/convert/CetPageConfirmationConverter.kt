/*
 * Builds the core confirmation page from its network form: title, subtitle and the RIB flag are
 * copied, content items go through the injected content converter, and blocs go through the
 * injected bloc info converter. Both mappers come from the caller, so this class only wires them
 * together.
 */
package app.cet.convert

import com.soldania.core.data.model.finance.cet.CetPageConfirmation
import com.soldania.core.data.model.finance.cet.CetPageConfirmationContent
import com.soldania.feature.network.data.model.finance.cet.CetPageConfirmationContentOutput
import com.soldania.feature.network.data.model.finance.cet.CetPageConfirmationOutput
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import format.LoggedMapper

class CetPageConfirmationConverter(
    private val contentConverter: LoggedMapper<CetPageConfirmationContentOutput, CetPageConfirmationContent>,
    private val blocsInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<CetPageConfirmationOutput, CetPageConfirmation> {
    /**
     * Both lists keep their order, and an empty network list gives an empty core list.
     */
    override fun convert(t: CetPageConfirmationOutput): CetPageConfirmation =
        CetPageConfirmation(
            t.title,
            t.subtitle,
            t.hasRib,
            t.content.map { contentConverter(it) },
            t.blocs.map { blocsInfoConverter(it) }
        )
}
