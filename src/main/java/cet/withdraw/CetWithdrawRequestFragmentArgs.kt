/*
 * Carries the one required argument of the withdraw-request screen, a CetPageConfirmation kept
 * under the key "cetPageConfirmation". toBundle writes it as Parcelable or Serializable, whichever
 * the class implements. fromSavedStateHandle reads it back and throws IllegalArgumentException
 * when the key is absent or holds null. A caller constructing from a saved state therefore fails
 * at once if the screen was opened without the argument.
 */
package cet.withdraw

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.finance.cet.CetPageConfirmation
import java.io.Serializable

public data class CetWithdrawRequestFragmentArgs(
  public val cetPageConfirmation: CetPageConfirmation
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is stored as
    // Parcelable. The check is on the declared class, not on the runtime value.
    if (Parcelable::class.java.isAssignableFrom(CetPageConfirmation::class.java)) {
      result.putParcelable("cetPageConfirmation", this.cetPageConfirmation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CetPageConfirmation::class.java)) {
      result.putSerializable("cetPageConfirmation", this.cetPageConfirmation as Serializable)
    } else {
      // If neither interface is implemented, the method throws instead of returning an empty
      // bundle.
      throw UnsupportedOperationException(CetPageConfirmation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CetWithdrawRequestFragmentArgs {
      savedStateHandle.apply {
        // This only checks that the key exists. A key stored with a null value passes here and is
        // rejected below.
        if ("cetPageConfirmation" in this) {
          val cetPageConfirmation : CetPageConfirmation?
          if (Parcelable::class.java.isAssignableFrom(CetPageConfirmation::class.java) ||
              Serializable::class.java.isAssignableFrom(CetPageConfirmation::class.java)) {
            // Same capability check as in toBundle, but the read itself is a plain typed get from
            // the handle.
            cetPageConfirmation = get<CetPageConfirmation>("cetPageConfirmation")
          } else {
            throw UnsupportedOperationException(CetPageConfirmation::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          if (cetPageConfirmation == null) {
            throw IllegalArgumentException("Argument \"cetPageConfirmation\" is marked as non-null but was passed a null value")
          }
          return CetWithdrawRequestFragmentArgs(cetPageConfirmation)
        } else {
          // A missing key is an error because the argument has no default value.
          throw IllegalArgumentException(
              "Required argument \"cetPageConfirmation\" is missing and does not have an android:defaultValue"
              )
        }
      }
    }
  }
}
