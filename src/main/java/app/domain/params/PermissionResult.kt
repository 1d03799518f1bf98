package app.domain.params

import app.core.rx.UseCase

interface PermissionResult : UseCase {

    /**
     * allGranted is supplied by the caller and is not derived from permissions here.
     */
    class PermissionResultParams(
        val permissions: kotlin.Array<String>,
        val requestCode: Int,
        val allGranted: Boolean
    )
}
