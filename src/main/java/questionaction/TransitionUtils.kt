package questionaction

import android.provider.Settings
import androidx.fragment.app.Fragment

object TransitionUtils {
    /** Whether a fragment's shared-element transitions may run: not while the system's animations are off. */
    fun canTransition(fragment: Fragment): Boolean {
        val context = fragment.context ?: return false
        return Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
    }
}
