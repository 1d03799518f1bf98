/*
 * Contract taking the permissions, the request code and whether all were granted, and emitting a
 * Boolean.
 */
package app.domain.params

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface PermissionResult : UseCase<PermissionResult.PermissionResultParams, Observable<Boolean>> {

    class PermissionResultParams(
        val permissions: kotlin.Array<String>,
        val requestCode: Int,
        val allGranted: Boolean
    )
}
