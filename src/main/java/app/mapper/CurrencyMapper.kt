/*
 * Converts a network amount into a CurrencyValue, dividing cent amounts by 100 (1250 becomes
 * 12.5); valueOf needs the exact enum name and throws IllegalArgumentException otherwise.
 */
package app.mapper

import com.soldania.core.data.model.CurrencyValue
import com.soldania.feature.network.data.model.CurrencyOutput
import format.LoggedMapper

class CurrencyMapper : LoggedMapper<CurrencyOutput, CurrencyValue> {

    override fun format(output: CurrencyOutput): CurrencyValue {
        return CurrencyValue(
            value = if (output.isCents) output.value / 100f else output.value,
            type = CurrencyValue.CurrencyType.valueOf(output.type)
        )
    }
}
