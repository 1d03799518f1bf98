package upload

import com.soldania.android.dialog.base.UploadProgressDialog
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Shows the upload progress dialog through the navigation stream while this upload runs, and
 * dismisses it when the upload ends, fails or is disposed. The upload ends on a worker thread, and
 * the dialog is dismissed on the main thread, the only one where it may be.
 */
fun <T : Any> Observable<T>.observeUpload(
    stream: NavigationStream,
    dialog: UploadProgressDialog,
): Observable<T> = doOnSubscribe { stream.postEvent(NavigationEvent.dialog(dialog)) }
    .observeOn(AndroidSchedulers.mainThread())
    .doFinally { dialog.dismiss() }
