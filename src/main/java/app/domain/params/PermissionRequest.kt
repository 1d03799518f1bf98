package app.domain.params

import app.core.rx.UseCase
import com.soldania.core.navigation.action.Action

interface PermissionRequest : UseCase {

    /**
     * This is a plain class holding an array, so two instances are never equal by content.
     */
    class PermissionRequestParams(
        val requestCode: Int,
        val permissions: kotlin.Array<String>,
        val action: Action
    )
}
