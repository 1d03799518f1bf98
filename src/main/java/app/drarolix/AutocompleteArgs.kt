/*
 * Carries an optional AutocompleteFlowData under the key "flowData" between a SavedStateHandle and
 * a Bundle. fromSavedState reads the value back, and toBundle writes it as a Parcelable or a
 * Serializable depending on which interface the type implements. Equality and hashing depend only
 * on flowData.
 */
package app.drarolix

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.feature.autocomplete.AutocompleteFlowData
import java.io.Serializable

class AutocompleteArgs(public val flowData: AutocompleteFlowData?) {
  public companion object Factory {
    @Suppress("DEPRECATION")
    public fun fromSavedState(savedStateHandle: SavedStateHandle): AutocompleteArgs {
      var flowData: AutocompleteFlowData? = null
      // If the key is missing, flowData stays null. The exception is thrown only when the key is
      // present and the type implements neither interface.
      if (savedStateHandle.contains("flowData")) {
        if (Parcelable::class.java.isAssignableFrom(AutocompleteFlowData::class.java) || Serializable::class.java.isAssignableFrom(AutocompleteFlowData::class.java)) {
          flowData = savedStateHandle.get<AutocompleteFlowData>("flowData") as AutocompleteFlowData?
        } else {
          throw (UnsupportedOperationException("${AutocompleteFlowData::class.java.name} must implement Parcelable or Serializable or must be an Enum."))
        }

      }

      return AutocompleteArgs(flowData)
    }
  }

  public fun toBundle(): Bundle {
    var bundle: Bundle = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is written with
    // putParcelable. If it implements neither, the returned bundle is empty.
    if (Parcelable::class.java.isAssignableFrom(AutocompleteFlowData::class.java)) {
      bundle.putParcelable("flowData", this.flowData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AutocompleteFlowData::class.java)) {
      bundle.putSerializable("flowData", this.flowData as Serializable?)
    }

    return bundle
  }

  public override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AutocompleteArgs) return false
    if (this.flowData != other.flowData) return false
    return true
  }

  /**
   * A null flowData hashes to 0. This matches equals, which treats two instances with null
   * flowData as equal.
   */
  public override fun hashCode(): Int = this.flowData?.hashCode() ?: 0

  public override fun toString(): String = "JobOfferDraroLixFragmentArgs(flowData=${this.flowData})"
}
