/*
 * Wraps the data source's refresh so that a data-refreshed event is published on the shared relay
 * once the refresh stream finishes, whether it succeeded or failed.
 */
package app.usecase

import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyDataRefreshed
import app.datasource.ContractDataSource
import app.profile2.BooleanUseCase
import io.reactivex.rxjava3.core.Observable

class SourceRefreshUseCase(private val appEventStream: EventRelay, private val source: ContractDataSource) : BooleanUseCase {
    
    private fun publishEvent() = appEventStream.notifyDataRefreshed()

    /**
     * doOnTerminate fires on completion or error but not on disposal, so a subscriber that cancels
     * early publishes no event.
     */
    override fun executeRefresh(saveGeoJson: Boolean): Observable<*> {
        return source.refresh()
                .doOnTerminate { publishEvent() }
    }
}
