/*
 * Contract for a use case that takes a request code, permission names and an Action, and emits
 * Unit.
 */
package app.domain.params

import app.core.rx.UseCase
import com.soldania.core.navigation.action.Action
import io.reactivex.rxjava3.core.Observable

interface PermissionRequest : UseCase<PermissionRequest.PermissionRequestParams, Observable<Unit>> {

    class PermissionRequestParams(
        val requestCode: Int,
        val permissions: kotlin.Array<String>,
        val action: Action
    )
}
