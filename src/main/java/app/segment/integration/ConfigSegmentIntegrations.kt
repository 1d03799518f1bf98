/*
 * Republishes each config from the repository once the segment integrations use case has emitted
 * for it, so subscribers never get a config ahead of that call.
 */
package app.segment.integration

import analytics.SegmentIntegrationsUseCase
import app.core.rx.invokeToObservable
import com.soldania.core.data.model.SoldaniaConfig
import config.ConfigRepository
import usecase.SegmentValuesUseCase
import io.reactivex.rxjava3.core.Observable

class ConfigSegmentIntegrations(
    private val configRepository: ConfigRepository,
    private val getSegmentIntegrationsUseCase: SegmentIntegrationsUseCase,
) : SegmentValuesUseCase<SoldaniaConfig, Unit> {
    /**
     * switchMap abandons an unfinished run when a newer config arrives, and each emission of a run
     * repeats the config it started for.
     */
    override operator fun invoke(param: Unit): Observable<SoldaniaConfig> =
        configRepository.observeConfig()
            .switchMap { config ->
                getSegmentIntegrationsUseCase.invokeToObservable()
                    .map { config }
            }
}
