/*
 * Requests any given set of runtime permissions and reports the outcome as an Observable of
 * Boolean. At subscription it emits true at once if every permission is held. Otherwise it posts a
 * request with the caller's code through the navigation stream, takes the first permission result
 * event from the relay, and maps it to whether all were granted. The allGranted flag in the params
 * decides whether a refusal is an error or a plain false.
 */
package app.flows

import android.content.Context
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RequestPermissionResultEvent
import app.domain.params.PermissionResult
import com.soldania.core.data.exception.PermissionNotGrantedException
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import permission.hasPermissions

class PermissionRequestUseCase(
        private val context: Context,
        private val appEventStream: EventRelay,
        private val navigationStream: NavigationStream
) : PermissionResult {

    private fun requestPermission(param: PermissionResult.PermissionResultParams): ObservableSource<Boolean> {
        if (context.hasPermissions(param.permissions)) return Observable.just(true)

        navigationStream.postEvent(NavigationEvent.requestPermissions(param.permissions, param.requestCode))
        return appEventStream.events
                .filter(PermissionResultFilter)
                .map(PermissionResultMapper)
                .take(1)
                .filter { it.requestCode == param.requestCode }
                .map(PermissionGrantMapper)
                .doOnNext { if (!it && param.allGranted) throw PermissionNotGrantedException(param.permissions) }
    }

    /**
     * Deferred so the grant check and the prompt happen per subscription, not when execute is
     * called.
     */
    fun execute(param: PermissionResult.PermissionResultParams): Observable<Boolean> = Observable.defer { this.requestPermission(param) }

    override fun invoke(param: PermissionResult.PermissionResultParams): Observable<Boolean> = execute(param)

    object PermissionResultFilter : Predicate<Any> {
        override fun test(t: Any): Boolean = t is RequestPermissionResultEvent
    }

    object PermissionResultMapper : Function<Any, RequestPermissionResultEvent> {
        override fun apply(t: Any): RequestPermissionResultEvent = t as RequestPermissionResultEvent
    }

    object PermissionGrantMapper : Function<RequestPermissionResultEvent, Boolean> {
        override fun apply(t: RequestPermissionResultEvent): Boolean = t.isAllGranted
    }

}
