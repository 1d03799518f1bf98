/*
 * Reacts to errors that indicate the server is down by checking the monitoring status and, during
 * maintenance, posting a search-result deep link. handle returns null for any other error. For a
 * server-down error, it returns a stream that fetches the status with a 10-second timeout,
 * navigates as a side effect and then fails again with the original throwable. If the status call
 * fails or times out, that error is emitted instead, and if it completes without a value, the
 * stream completes without an error.
 */
package app.maintenance

import datasource.SystemDataSource
import app.network.error.findServerException
import app.network.error.isUnexpectedEndOfStream
import app.time.isInstantBetween
import com.soldania.core.data.model.MonitoringStatus.MonitoringStatusType
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import retrofit2.HttpException
import rx.extensions.ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.time.Instant
import java.util.concurrent.TimeUnit

class MaintenanceErrorHandler(
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val systemDataSource: SystemDataSource
) : ErrorHandler {

    override fun handle(throwable: Throwable): ObservableSource<*>? {
        // The server counts as down on a 503 server error, an unexpected end of stream
        // or an HTTP exception with a 503 status
        val isServerIsDown =
            throwable.findServerException()?.code == 503 ||
                    throwable.isUnexpectedEndOfStream ||
                    (throwable as? HttpException)?.code() == 503

        return if (isServerIsDown) {
            systemDataSource.getMonitoringStatus()
                .timeout(10, TimeUnit.SECONDS)
                .doOnNext {
                    // NONE never navigates, while MINOR and OUTAGE always do.
                    val inMaintenance = when (it.type) {
                        MonitoringStatusType.NONE -> false
                        MonitoringStatusType.MINOR, MonitoringStatusType.OUTAGE -> true
                        // For scheduled maintenance, compare the "from" and "to" times with the time now
                        MonitoringStatusType.SCHEDULED -> {
                            val from = it.from
                            val to = it.to
                            from != null && to != null && Instant.now().isInstantBetween(from, to)
                        }
                    }
                    // Navigation happens before the original error is re-emitted, so the deep link
                    // is posted even though the caller still receives the failure.
                    if (inMaintenance) {
                        val deeplink = deepLinkFactory.buildSearchResult()
                        navigationStream.postDeepLinkRequest(deeplink)
                    }
                }
                .switchMap {
                    // Emit the original error again
                    Observable.error<Any>(throwable)
                }
        } else {
            // Any other error triggers no status lookup and no navigation.
            null
        }
    }
}
