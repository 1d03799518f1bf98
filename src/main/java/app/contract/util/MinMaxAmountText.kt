package app.contract.util

import resources.StringRes
import text.TextSource

/**
 * Formats an amount together with its minimum amount.
 */
class MinMaxAmountText(
    private val textSource: TextSource,
) : StringCombiner {

    /**
     * The format receives the minimum first and the amount second; swapping them changes the
     * output.
     */
    override fun combine(amount: String, minAmount: String): String {
        return textSource.getFormattedString(StringRes.minAmountFormat, minAmount, amount)
    }
}
