package app.callbacks

import app.core.rx.UseCase
import com.soldania.core.navigation.action.Action

interface PermissionRequestContract : UseCase {
    /**
     * Pairs the permission request code with the action this request carries.
     */
    data class Params(
        val permissionRequestCode: Int,
        val action: Action
    )
}
