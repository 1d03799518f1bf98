/*
 * Reads the security training passed in a fragment's arguments. It returns null when there are no
 * arguments, no entry, or an entry of another type.
 */
package app.security

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.soldania.core.data.model.secutraining.SecurityTraining

object SecurityTrainingArgs {
    @Suppress("DEPRECATION")
    fun getSecurityTraining(fragment: Fragment): SecurityTraining? {
        // Fragments without an arguments bundle yield null.
        return fragment.arguments?.run {
            // From API 33 the typed getter is used. Older versions read an untyped Parcelable and
            // safe-cast it, so a wrong type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(SECURITY_TRAINING, SecurityTraining::class.java)
            } else {
                (getParcelable<Parcelable>(SECURITY_TRAINING) as? SecurityTraining)
            }
        }
    }

    /**
     * The showcase factory reads the same key as a literal.
     */
    private const val SECURITY_TRAINING = "alriDor"
}
