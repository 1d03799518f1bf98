package progress

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import dialog.TimesheetDialog
import io.reactivex.rxjava3.core.Observable

/**
 * Shows [dialog] (posted on [navigationStream]) while this stream runs, and dismisses it once the
 * stream completes, fails or is disposed.
 */
fun <T : Any> Observable<T>.withProgressDialog(
    navigationStream: NavigationStream,
    dialog: TimesheetDialog,
): Observable<T> =
    doOnSubscribe { navigationStream.postEvent(NavigationEvent.dialog(dialog)) }
        .doFinally { dialog.dismiss() }
