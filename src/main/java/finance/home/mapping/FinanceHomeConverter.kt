/*
 * Turns one network finance home entry into the domain FinanceHome by copying its fields across,
 * with objectId becoming id, and parsing the target string into an enum constant.
 */
package finance.home.mapping

import com.soldania.core.data.model.finance.home.FinanceHome
import com.soldania.feature.network.data.model.finance.home.FinanceHomeOutput
import format.LoggedMapper

/**
 * Converter for [FinanceHomeOutput] to [FinanceHome].
 */
class FinanceHomeConverter : LoggedMapper<FinanceHomeOutput, FinanceHome> {

    override fun map(t: FinanceHomeOutput): FinanceHome = FinanceHome(
        id = t.objectId,
        pin = t.pin,
        title = t.title,
        subtitle = t.subtitle,
        rightTitle = t.rightTitle,
        badge = t.badge,
        target = t.target.toTargetPage(),
        params = t.params,
    )

    /**
     * valueOf matches constant names exactly and case-sensitively. A target such as "unknown" that
     * has no matching constant throws IllegalArgumentException, so the whole map call fails.
     */
    private fun String.toTargetPage(): FinanceHome.FinanceHomeTarget {
        return FinanceHome.FinanceHomeTarget.valueOf(this)
    }
}
