/*
 * Asks the permission-result use case for the caller's permissions. For each value it emits, the
 * caller's action is posted to the navigation stream and Unit is emitted. The permission result
 * itself is never inspected, so any emission leads to navigation.
 */
package app.flows

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.domain.params.PermissionRequest
import app.domain.params.PermissionResult
import io.reactivex.rxjava3.core.Observable

/**
 * Combined use case that requests permissions and then navigates to an action.
 */
class RequestPermissionAndNavigateUseCase(
    private val navigationStream: NavigationStream,
    private val requestPermissionsUseCase: PermissionResult
) : PermissionRequest {

    override fun invoke(params: PermissionRequest.PermissionRequestParams): Observable<Unit> {
        return requestPermissionsUseCase(
            PermissionResult.PermissionResultParams(
                params.permissions,
                params.requestCode,
                true
            )
        ).switchMap {
            // The post runs only when switchMap subscribes to this inner Observable, and an
            // exception from postEvent arrives downstream as an error.
            Observable.fromCallable {
                navigationStream.postEvent(NavigationEvent.action(params.action))
                Unit
            }
        }
    }
}
