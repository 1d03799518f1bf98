package upload

import com.soldania.android.dialog.base.UploadProgressDialog
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.core.Observable

/**
 * Shows the upload progress dialog through the navigation stream while this upload runs, and
 * dismisses it when the upload ends, fails or is disposed.
 */
fun <T : Any> Observable<T>.observeUpload(
    stream: NavigationStream,
    dialog: UploadProgressDialog,
): Observable<T> = doOnSubscribe { stream.postEvent(NavigationEvent.dialog(dialog)) }
    .doFinally { dialog.dismiss() }
