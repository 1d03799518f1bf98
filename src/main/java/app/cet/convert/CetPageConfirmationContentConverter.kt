/*
 * Maps a network confirmation content item to the core model by copying only its title and
 * subtitle.
 */
package app.cet.convert

import com.soldania.core.data.model.finance.cet.CetPageConfirmationContent
import com.soldania.feature.network.data.model.finance.cet.CetPageConfirmationContentOutput
import format.LoggedMapper

class CetPageConfirmationContentConverter : LoggedMapper<CetPageConfirmationContentOutput, CetPageConfirmationContent> {
    override fun convert(t: CetPageConfirmationContentOutput): CetPageConfirmationContent =
        CetPageConfirmationContent(t.title, t.subtitle)
}
