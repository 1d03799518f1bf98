/*
 * Wraps the one required navigation argument, certificateType, stored under the key
 * "certificateType". toBundle writes it as Parcelable or Serializable, whichever interface
 * DegreeType implements. fromSavedStateHandle reads it back and throws when the key is absent or
 * its value is null. The autocomplete view model calls fromSavedStateHandle on each load.
 */
package certificate.autocomplete

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.degree.DegreeType
import java.io.Serializable

public data class CertificateDocumentTypeAutocompleteArgs(
  public val certificateType: DegreeType
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both is stored as Parcelable. An enum
    // DegreeType takes the Serializable branch, because every Java enum is Serializable.
    if (Parcelable::class.java.isAssignableFrom(DegreeType::class.java)) {
      result.putParcelable("certificateType", this.certificateType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DegreeType::class.java)) {
      result.putSerializable("certificateType", this.certificateType as Serializable)
    } else {
      throw UnsupportedOperationException(DegreeType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Only certificateType takes part in equality, and hashCode matches it.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CertificateDocumentTypeAutocompleteArgs) return false
    if (certificateType != other.certificateType) return false
    return true
  }

  override fun hashCode(): Int {
    return certificateType.hashCode()
  }

  /**
   * The printed name ends in FragmentArgs rather than this class's name, so search logs for that
   * text.
   */
  override fun toString(): String {
    return "CertificateDocumentTypeAutocompleteFragmentArgs(certificateType=$certificateType)"
  }

  public companion object {
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CertificateDocumentTypeAutocompleteArgs {
      // Declared nullable so the stored value can be null-checked before the non-null constructor
      // is called.
      val __certificateType : DegreeType?
      if (savedStateHandle.contains("certificateType")) {
        if (Parcelable::class.java.isAssignableFrom(DegreeType::class.java) ||
            Serializable::class.java.isAssignableFrom(DegreeType::class.java)) {
          __certificateType = savedStateHandle.get<DegreeType?>("certificateType")
        } else {
          throw UnsupportedOperationException(DegreeType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key exists but holds null. This is reported separately from the missing-key case
        // below.
        if (__certificateType == null) {
          throw IllegalArgumentException("Argument \"certificateType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"certificateType\" is missing and does not have an android:defaultValue")
      }
      return CertificateDocumentTypeAutocompleteArgs(__certificateType)
    }
  }
}
