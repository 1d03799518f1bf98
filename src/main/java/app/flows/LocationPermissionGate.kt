/*
 * Gates location access behind a runtime permission prompt. On subscription it emits true if
 * location is already usable. Otherwise it posts a permission request to the navigation stream and
 * waits for the result event on the app event relay. Coarse-only access counts as granted, and a
 * refusal arrives as an error rather than false. The filter and mapper objects narrow the untyped
 * relay stream to permission result events.
 */
package app.flows

import android.Manifest
import android.content.Context
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RequestPermissionResultEvent
import app.domain.params.RequestLocationPermission
import com.soldania.core.data.exception.PermissionNotGrantedException
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import permission.hasPermission
import permission.hasPermissions

class LocationPermissionGate(
        private val context: Context,
        private val appEventStream: EventRelay,
        private val navigationStream: NavigationStream
) : RequestLocationPermission {
    private val requiredPermissions get() = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    private val requiredVersion get() = 10400

    /**
     * Deferring runs the permission checks at subscription time, so each subscriber sees the grant
     * state current at that moment.
     */
    fun execute(param: Unit): Observable<Boolean> = Observable.defer { this.requestLocationPermissions() }

    override fun invoke(param: Unit): Observable<Boolean> = execute(param)

    private fun requestLocationPermissions(): ObservableSource<Boolean> {
        if (context.hasPermissions(requiredPermissions)) return Observable.just(true)

        // Approximate location alone is accepted when precise location was declined
        if (!context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) || context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The request code posted here is the same value the result event is filtered on
            // below.
            navigationStream.postEvent(NavigationEvent.requestPermissions(requiredPermissions, requiredVersion))
            return appEventStream.listenEvents()
                    .filter(LocationResultFilter)
                    .map(LocationResultMapper)
                    .take(1)
                    .filter { it.requestCode == requiredVersion }
                    .map { it.isAllGranted || (it.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && !it.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) }
                    .doOnNext { if (!it)
                        // Throwing here turns a denial into an onError carrying
                        // PermissionNotGrantedException, so subscribers never receive false.
                        throw PermissionNotGrantedException(requiredPermissions)
                    }
        } else {
            // Reached only when coarse is granted and fine is not, for example after the user
            // chose approximate location, so no prompt is shown.
            return Observable.just(true)
        }
    }

    /**
     * Reads the grant result at the permission's index in the event's parallel arrays; 0 is the
     * platform's granted value.
     */
    private fun RequestPermissionResultEvent.isPermissionGranted(s: String): Boolean = grantResults[permissions.indexOf(s)] == 0

    object LocationResultFilter : Predicate<Any> {
        override fun test(t: Any): Boolean = t is RequestPermissionResultEvent
    }

    object LocationResultMapper : Function<Any, RequestPermissionResultEvent> {
        override fun apply(t: Any): RequestPermissionResultEvent = t as RequestPermissionResultEvent
    }
}
