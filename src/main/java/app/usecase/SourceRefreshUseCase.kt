package app.usecase

import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyDataRefreshed
import app.datasource.ContractDataSource
import app.profile2.BooleanUseCase
import wr.k_2

class SourceRefreshUseCase(private val appEventStream: EventRelay, private val source: ContractDataSource) : BooleanUseCase {
    
    private fun publishEvent() = appEventStream.notifyDataRefreshed()

    /**
     * A data-refreshed event is chained onto the source refresh. The flag does not change what is
     * called here.
     */
    override fun executeRefresh(saveGeoJson: Boolean): k_2<*> {
        return source.refresh()
                .Q { publishEvent() }
    }
}
