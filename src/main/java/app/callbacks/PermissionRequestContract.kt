/*
 * Declares a use case that takes a permission request code and an action, and emits strings.
 */
package app.callbacks

import app.core.rx.UseCase
import com.soldania.core.navigation.action.Action
import io.reactivex.rxjava3.core.Observable

interface PermissionRequestContract : UseCase<PermissionRequestContract.PermissionRequestParams, Observable<String>> {
    data class PermissionRequestParams(
        val permissionRequestCode: Int,
        val action: Action
    )
}
