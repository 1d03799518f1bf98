package activity.checks

import androidx.appcompat.app.AppCompatActivity
import Tr.a_2
import wr.k_2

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
    fun checkAsync(activity: AppCompatActivity): k_2<Boolean> =
        k_2
            .a0 { isAllowed(activity) }
            .R0(a_2.b())
            .x0(false)
}
