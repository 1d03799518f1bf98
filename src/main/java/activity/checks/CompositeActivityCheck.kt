package activity.checks

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.core.Observable

/**
 * isAllowed always returns false here, so the result comes only from checkAsync over the list.
 */
abstract class CompositeActivityCheck(
    val list: List<ActivityCheck>
) : ActivityCheck {

    // Composite checks are evaluated through checkAsync, which concatenates the results of all checks.
    override fun isAllowed(activity: AppCompatActivity): Boolean = false

    override fun checkAsync(activity: AppCompatActivity): Observable<Boolean> =
        Observable.concat(list.map { it.checkAsync(activity) })
}
