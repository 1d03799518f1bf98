/*
 * Requests the image-read permission that matches the OS version and launches the given action
 * through the injected permission step. It then waits for the activity result tagged with the
 * action's request code and emits the picked URI string. When the action's intent asked for a
 * persistable grant, read access to that URI is persisted before the value is emitted, and a
 * failure to persist does not stop the emission.
 */
package app.files

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.callbacks.PermissionRequestContract
import app.jalvevex.events.ActivityResultEvent
import app.jalvevex.events.EventRelay
import app.domain.params.PermissionRequest
import io.reactivex.rxjava3.core.Observable

class PickFileUseCase(
    private val context: Context,
    private val appEventStream: EventRelay,
    private val launchActionWithPermissionUseCase: PermissionRequest
) : PermissionRequestContract {


    override fun invoke(params: PermissionRequestContract.PermissionRequestParams): Observable<String> {
        // From API 33 (TIRAMISU) READ_MEDIA_IMAGES is requested; on API 32 or lower,
        // READ_EXTERNAL_STORAGE is requested instead.
        val permissionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        return launchActionWithPermissionUseCase.invoke(
            PermissionRequest.PermissionRequestParams(
                params.permissionRequestCode,
                permissionName,
                params.action
            )
        )
            .switchMap {
                // Each emission of the permission step restarts this wait. Because take(1) runs
                // before the blank filter, a result without a data string completes the stream
                // with no value.
                appEventStream.events
                    .filter { event -> event is ActivityResultEvent }
                    .map { event -> event as ActivityResultEvent }
                    .filter { activityResultEvent -> activityResultEvent.requestCode == params.action.config.requestCode }
                    .take(1)
                    .map { activityResultEvent -> activityResultEvent.data?.dataString ?: "" }
                    .filter { uri -> uri.isNotBlank() }
                    .doOnNext { uri ->
                        val persistableUriPermissionFlag =
                            params.action.intent.flags and Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

                        // The mask gives a nonzero value only when the action's intent carries
                        // FLAG_GRANT_PERSISTABLE_URI_PERMISSION, as PickFileAction's intent does.
                        if (persistableUriPermissionFlag != 0) {
                            try {
                                // Only read access is persisted here, whatever other grants came
                                // with the result.
                                context.contentResolver.takePersistableUriPermission(
                                    Uri.parse(uri),
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            } catch (th: Throwable) {
                                // The URI permission could not be persisted; the picked URI is still emitted
                            }
                        }
                    }
            }
    }
}
