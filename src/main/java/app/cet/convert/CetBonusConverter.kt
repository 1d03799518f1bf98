/*
 * Maps a network bonus output to the core bonus model, carrying over only its end-of-year value.
 */
package app.cet.convert

import com.soldania.core.data.model.finance.cet.CetBonus
import com.soldania.feature.network.data.model.finance.cet.CetBonusOutput
import format.LoggedMapper

class CetBonusConverter : LoggedMapper<CetBonusOutput, CetBonus> {
    override fun convert(t: CetBonusOutput): CetBonus = CetBonus(t.endOfYear)
}
