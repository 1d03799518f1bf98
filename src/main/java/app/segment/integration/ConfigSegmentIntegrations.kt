package app.segment.integration

import analytics.SegmentIntegrationsUseCase
import app.core.rx.invokeToObservable
import com.soldania.core.data.model.SoldaniaConfig
import config.ConfigRepository
import usecase.SegmentValuesUseCase
import wr.k_2

class ConfigSegmentIntegrations(
    private val configRepository: ConfigRepository,
    private val getSegmentIntegrationsUseCase: SegmentIntegrationsUseCase,
) : SegmentValuesUseCase<SoldaniaConfig, Unit> {
    override operator fun invoke(param: Unit): k_2<SoldaniaConfig> =
        configRepository.observeConfig()
            .switchMap { config ->
                getSegmentIntegrationsUseCase.invokeToObservable()
                    .map { config }
            }
}
