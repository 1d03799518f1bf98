/*
 * Turns a requested picker method into one observable of a result string. Each method goes to the
 * camera, image or file picker contract. Request codes are fixed getters shared across the
 * branches. Only the file branch receives a prebuilt intent action, sent with its permission
 * request code.
 */
package app.documentpicker

import android.content.Intent
import app.callbacks.CameraCaptureContract
import app.callbacks.ImagePickContract
import app.callbacks.PermissionRequestContract
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.navigation.action.Action
import document.DocumentCaptureAction
import io.reactivex.rxjava3.core.Observable

class PickDocumentUseCase(
    private val takePictureUseCase: CameraCaptureContract,
    private val pickFileUseCase: PermissionRequestContract,
    private val pickImageUseCase: ImagePickContract

) : DocumentCaptureAction {

    private val cameraRequestCode: Int
        get() = 10201
    private val pickerRequestCode: Int
        get() = 10202

    /**
     * Builds an open-document intent for any MIME type, limited to openable content, and requests
     * read and persistable URI grants.
     */
    private fun createPickerAction(): Action {
        return Action.build {
            intent = (
                Intent().apply {
                    type = "*/*"
                    action = Intent.ACTION_OPEN_DOCUMENT
                    addCategory(Intent.CATEGORY_OPENABLE)
                    addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    )
                })
            this.requestCode = cameraRequestCode
        }
    }

    override fun invoke(param: DocumentCaptureAction.Params): Observable<String> {
        // The when covers every picker method and has no else branch, so a new enum value needs
        // its own branch here before this compiles.
        return when (param.method) {
            DocumentPickerMethod.CAMERA -> takePictureUseCase.invoke(
                CameraCaptureContract.CameraCaptureParams(
                    requestCode = cameraRequestCode,
                    cameraConfig = param.docCaptureCameraConfig,
                )
            )

            // The gallery contract gets only request codes; unlike the camera branch, it receives
            // no capture config from the params.
            DocumentPickerMethod.GALLERY -> pickImageUseCase.invoke(
                ImagePickContract.ImagePickParams(
                    permissionsRequestCode = pickerRequestCode,
                    pickerResultRequestCode = cameraRequestCode
                )
            )

            // Only this branch passes an intent action, built fresh on each call.
            DocumentPickerMethod.FILE -> pickFileUseCase.invoke(
                PermissionRequestContract.PermissionRequestParams(
                    permissionRequestCode = pickerRequestCode,
                    action = createPickerAction()
                )
            )
        }
    }


}
