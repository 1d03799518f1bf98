/*
 * Posts a navigation action that carries an ACTION_SEND intent for a file URI and a localized
 * title, then emits Unit. The stream ends once the event is posted and does not wait for the share
 * to finish.
 */
package app.files

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.callbacks.UploadCallback
import text.TextSource
import app.resources.StringRes
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import io.reactivex.rxjava3.core.Observable

class ShareFileUseCase(
    private val context: Context,
    private val textSource: TextSource,
    private val navigationStream: NavigationStream
) : UploadCallback {

    override fun invoke(param: String): Observable<Unit> {
        // navigateToShare runs on subscribe, on the subscriber's thread, and any exception thrown
        // while building or posting the action reaches the subscriber as an error.
        return Observable.fromCallable { navigateToShare(param) }
    }

    private fun navigateToShare(fileUri: String) {
        navigationStream.postEvent(
            NavigationEvent.action(
                Action.build {
                    val uri = Uri.parse(fileUri)

                    val shareIntent = Intent()
                    shareIntent.setAction(Intent.ACTION_SEND)
                    // The MIME type comes from the content resolver and can be null for a URI it
                    // does not recognize, in which case the intent has no type.
                    shareIntent.setType(context.contentResolver.getType(uri))

                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                    intent = shareIntent
                    title = textSource.getString(StringRes.share_title)
                }
            )
        )
    }
}
