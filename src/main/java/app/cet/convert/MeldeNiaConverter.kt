package app.cet.convert

import com.soldania.core.data.model.finance.cet.MeldeNia
import com.soldania.feature.network.data.model.finance.cet.MeldeNiaOutput
import format.LoggedMapper

class MeldeNiaConverter : LoggedMapper<MeldeNiaOutput, MeldeNia> {
    /**
     * Only endOfYear is carried across to the domain bonus.
     */
    override fun convert(t: MeldeNiaOutput): MeldeNia = MeldeNia(t.endOfYear)
}
