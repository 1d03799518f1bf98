package app.staticdata

import app.datasource.WelcomeRepository
import app.domain.params.MarkerR

class StaticDataAdapter(
        private val staticDataSource: WelcomeRepository
) : MarkerR {

    fun loadStaticData(param: String): wr.k_2<*> = staticDataSource.getStaticData(param)

    /**
     * A null or non-String p1 throws at the cast.
     */
    override fun invoke(p1: Any?): Any = loadStaticData(p1 as String)
}
