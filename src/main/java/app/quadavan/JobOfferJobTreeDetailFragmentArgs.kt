/*
 * Carries an optional array of job tree nodes and optional autocomplete flow data between screens.
 * It writes them into a Bundle and reads them back from a SavedStateHandle under the keys
 * "jobDetails" and "flowData". The flow data is stored as Parcelable or Serializable depending on
 * which interface its class implements, checked by reflection at run time. A missing key yields
 * null for either value.
 */
package app.quadavan

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.feature.autocomplete.AutocompleteFlowData
import java.io.Serializable

public class JobOfferJobTreeDetailFragmentArgs(
  public val jobDetails: Array<JobOfferJobDetailTree>?,
  public val flowData: AutocompleteFlowData?,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("jobDetails", this.jobDetails)
    // Parcelable is tried before Serializable. If the class implements neither, no "flowData"
    // entry is written at all.
    if (Parcelable::class.java.isAssignableFrom(AutocompleteFlowData::class.java)) {
      result.putParcelable("flowData", this.flowData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AutocompleteFlowData::class.java)) {
      result.putSerializable("flowData", this.flowData as Serializable?)
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobOfferJobTreeDetailFragmentArgs) return false

    if (jobDetails != other.jobDetails) return false
    if (flowData != other.flowData) return false

    return true
  }

  override fun hashCode(): Int {
    // contentHashCode hashes the array elements and gives 0 for a null array, so with both values
    // null the result is 31 * 0 + 0 = 0.
    var result = jobDetails.contentHashCode()
    result = 31 * result + (flowData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "JobOfferDraroLixDetailFragmentArgs(jobDetails=${jobDetails.contentToString()}, flowData=$flowData)"

  public companion object {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobOfferJobTreeDetailFragmentArgs {
      // The saved array comes back typed as Parcelable, so each element is cast to
      // JobOfferJobDetailTree. An element of another type throws ClassCastException.
      val __fromSavedState = if (savedStateHandle.contains("jobDetails")) {
        val jobDetails : Array<JobOfferJobDetailTree>?
        jobDetails = savedStateHandle.get<Array<Parcelable>>("jobDetails")
            ?.map { it as JobOfferJobDetailTree }
            ?.toTypedArray()
        jobDetails
      } else {
        null
      }
      val flowData : AutocompleteFlowData?
      if (savedStateHandle.contains("flowData")) {
        if (Parcelable::class.java.isAssignableFrom(AutocompleteFlowData::class.java) ||
            Serializable::class.java.isAssignableFrom(AutocompleteFlowData::class.java)) {
          flowData = savedStateHandle.get<AutocompleteFlowData>("flowData")
        } else {
          throw UnsupportedOperationException(AutocompleteFlowData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        flowData = null
      }
      return JobOfferJobTreeDetailFragmentArgs(__fromSavedState, flowData)
    }
  }
}
