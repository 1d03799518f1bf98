package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldania.uikit.model.ThemeColor

/**
 * Constants of the profile pages.
 */
object ProfileConstants {
    /** The personal info page's colour: the plain (white) page theme. */
    val pageColor: LiveData<ThemeColor> = MutableLiveData(ThemeColor.WHITE)
}
