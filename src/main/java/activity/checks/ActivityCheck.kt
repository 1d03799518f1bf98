package activity.checks

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Checks if an activity is allowed.
 */
interface ActivityCheck {

    /**
     * Returns whether the check passes for the given [activity].
     */
    fun isAllowed(activity: AppCompatActivity): Boolean

    /**
     * Runs [isAllowed] asynchronously, emitting false if it fails.
     */
    fun checkAsync(activity: AppCompatActivity): Observable<Boolean> =
        Observable
            .fromCallable { isAllowed(activity) }
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem(false)
}
