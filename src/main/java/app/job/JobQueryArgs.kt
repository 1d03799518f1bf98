/*
 * Reads the "jobQuery" string from fragment arguments, else an empty string.
 */
package app.job

import androidx.fragment.app.Fragment

object JobQueryArgs {
    fun getJobQuery(fragment: Fragment): String {
        val args = fragment.arguments
        return args?.getString("jobQuery") ?: ""
    }
}
