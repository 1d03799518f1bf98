/*
 * Turns a download id into a view intent. The id is resolved to a file URI, and an ACTION_VIEW
 * intent for that URI is posted on the navigation stream so another app can display it.
 */
package app.files

import android.content.Intent
import android.net.Uri
import app.callbacks.PreviewCallback
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import io.reactivex.rxjava3.core.Observable

/** Opens a file that DownloadFileUseCase downloaded (its download id) in the app that views it. */
class OpenDownloadedFileUseCase(
    private val downloadedFileUri: DownloadedFileUriUseCase,
    private val navigationStream: NavigationStream
) : PreviewCallback {

    /**
     * Each URI the resolver emits posts one event and maps to Unit. Nothing is posted until the
     * returned observable is subscribed.
     */
    override fun invoke(param: Long): Observable<Unit> =
        downloadedFileUri(param).map { fileUri ->
            navigationStream.postEvent(
                NavigationEvent.action(
                    Action.build {
                        // The read-grant flag lets the receiving app open the URI.
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse(fileUri))
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                )
            )
            Unit
        }
}
