/*
 * Fetches the monitoring status and decides whether it warrants showing monitoring details. If it
 * does, the code posts a monitoring deep link and emits true; otherwise it emits false. Because of
 * switchMap, a newer status replaces any pending evaluation of an older one. The ten-second
 * timeout and onErrorReturnItem turn a slow or failing source into false instead of an error.
 */
package app.status

import com.soldania.core.data.model.MonitoringStatus
import com.soldania.core.data.model.MonitoringStatus.MonitoringStatusType
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.core.value.UnitObject
import datasource.SystemDataSource
import io.reactivex.rxjava3.functions.Function
import java.time.Instant
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.time.isInstantBetween
import usecases.ObservableUseCase

class MonitoringStatusChecker(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val systemDataSource: SystemDataSource
) : ObservableUseCase {

    fun checkMonitoring(param: UnitObject): Observable<Boolean> {
        return systemDataSource.getMonitoringStatus()
            .timeout(10L, TimeUnit.SECONDS)
            .switchMap(Function<MonitoringStatus, Observable<Boolean>> { monitoringStatus ->
                val shouldOpenDetails = when (monitoringStatus.type) {
                    MonitoringStatusType.NONE -> false
                    MonitoringStatusType.MINOR, MonitoringStatusType.OUTAGE -> true
                    // A scheduled status needs both bounds; if from or to is null the result is
                    // false, so an open-ended window is never treated as in progress.
                    MonitoringStatusType.SCHEDULED -> {
                        // Scheduled maintenance only counts while it is in progress
                        val start = monitoringStatus.from
                        val end = monitoringStatus.to
                        if (start != null && end != null) {
                            val now = Instant.now()
                            now.isInstantBetween(start, end)
                        } else {
                            false
                        }
                    }
                }

                if (shouldOpenDetails) {
                    // Navigation runs on the io scheduler, and its UnitObject result is mapped to
                    // true so callers only learn that details were opened.
                    Observable.fromCallable { openMonitoringDetails() }
                        .subscribeOn(Schedulers.io())
                        .map(AlwaysTrueMapper)
                } else {
                    Observable.just(false)
                }
            })
            .onErrorReturnItem(false)
    }

    override fun invoke(param: UnitObject): Observable<Boolean> = checkMonitoring(param)

    /**
     * Posting the deep link is the side effect; the UnitObject return exists only so this can be
     * used with fromCallable.
     */
    private fun openMonitoringDetails(): UnitObject {
        val deepLink = deepLinkFactory.newMonitoringDeeplink()
        navigationStream.postDeepLinkRequest(deepLink)
        return UnitObject.INSTANCE
    }
}
