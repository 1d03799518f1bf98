/*
 * Builds an action that opens the system document picker filtered to images. It hands that action,
 * together with the page's permission request code, to the injected permission-guarded step and
 * returns its stream of picked URI strings.
 */
package app.files

import android.content.Intent
import app.callbacks.ImagePickContract
import app.callbacks.PermissionRequestContract
import com.soldania.core.navigation.action.Action
import io.reactivex.rxjava3.core.Observable

class PickFileAction(private val pickFileUseCase: PermissionRequestContract) : ImagePickContract {

    override fun invoke(pageScope: ImagePickContract.ImagePickParams): Observable<String> {
        return pickFileUseCase.invoke(
            PermissionRequestContract.PermissionRequestParams(
                pageScope.permissionsRequestCode,
                Action.build {
                    val intent = Intent()
                    intent.setType("image/*")
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)

                    // PickFileUseCase checks for the persistable flag before it tries to keep read
                    // access to the returned URI.
                    val flags =
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

                    intent.addFlags(flags)

                    this.intent = intent
                    // This code tags the picker's activity result, while permissionsRequestCode is
                    // used for the permission request.
                    requestCode = pageScope.pickerResultRequestCode
                })
        )
    }
}
