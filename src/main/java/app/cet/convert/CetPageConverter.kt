/*
 * Assembles the core page model from its network form and hands each nested object to one of five
 * injected converters. The currency converter handles the balances, the operation converter
 * handles each operation, and the optional bloc info, confirmation and bonus each have their own
 * mapper. Values are passed by position, so their order must match the core constructor.
 */
package app.cet.convert

import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.cet.CetBonus
import com.soldania.core.data.model.finance.cet.CetOperation
import com.soldania.core.data.model.finance.cet.CetPage
import com.soldania.core.data.model.finance.cet.CetPageConfirmation
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.cet.CetBonusOutput
import com.soldania.feature.network.data.model.finance.cet.CetOperationOutput
import com.soldania.feature.network.data.model.finance.cet.CetPageConfirmationOutput
import com.soldania.feature.network.data.model.finance.cet.CetPageOutput
import format.LoggedMapper

/**
 * Holds no state besides its five mappers, and each one is used only inside convert.
 */
class CetPageConverter(
    private val operationConverter: LoggedMapper<CetOperationOutput, CetOperation>,
    private val currencyConverter: LoggedMapper<CurrencyOutput, CurrencyValue>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val confirmationConverter: LoggedMapper<CetPageConfirmationOutput, CetPageConfirmation>,
    private val cetBonusConverter: LoggedMapper<CetBonusOutput, CetBonus>
) : LoggedMapper<CetPageOutput, CetPage> {
    /**
     * The net and gross balances both go through the same currency converter. Enum valueOf throws
     * IllegalArgumentException when ctaStatus matches no constant exactly. Bloc info, confirmation
     * and bonus use ?.let, so a null network value stays null and never reaches its converter.
     */
    override fun convert(t: CetPageOutput): CetPage =
        CetPage(
            currencyConverter(t.balanceNet),
            currencyConverter(t.balanceGross),
            t.interest,
            t.estimatedInterest,
            t.operations.map { operationConverter(it) },
            CetPage.CtaStatus.valueOf(t.ctaStatus),
            t.category,
            t.blocInfo?.let { blocInfoConverter(it) },
            t.cetPageConfirmation?.let { confirmationConverter(it) },
            t.handleBonusEnabled,
            t.cetBonus?.let { cetBonusConverter(it) }
        )
}
