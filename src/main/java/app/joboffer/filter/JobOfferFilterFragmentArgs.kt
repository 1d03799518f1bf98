/*
 * Carries the optional search filter for the job offer filter screen. toBundle writes it into a
 * Bundle, and fromSavedStateHandle reads it back from a SavedStateHandle, both under the key
 * "jobOfferSearchFilter".
 */
package app.joboffer.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.mission.job.JobOfferSearchFilter
import java.io.Serializable

data class JobOfferFilterFragmentArgs(
    val jobOfferSearchFilter: JobOfferSearchFilter?
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable. If the type is neither, the Bundle is returned
        // without the key. A null filter is still stored under the key as a null value.
        if (Parcelable::class.java.isAssignableFrom(JobOfferSearchFilter::class.java)) {
            result.putParcelable("jobOfferSearchFilter", jobOfferSearchFilter)
        } else if (Serializable::class.java.isAssignableFrom(JobOfferSearchFilter::class.java)) {
            result.putSerializable("jobOfferSearchFilter", jobOfferSearchFilter as Serializable?)
        }
        return result
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobOfferFilterFragmentArgs {
            val jobOfferSearchFilter: JobOfferSearchFilter?
            if (savedStateHandle.contains("jobOfferSearchFilter")) {
                if (!Parcelable::class.java.isAssignableFrom(JobOfferSearchFilter::class.java) &&
                    !Serializable::class.java.isAssignableFrom(JobOfferSearchFilter::class.java)
                ) {
                    throw UnsupportedOperationException(JobOfferSearchFilter::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                jobOfferSearchFilter = savedStateHandle.get<JobOfferSearchFilter?>("jobOfferSearchFilter")
            } else {
                jobOfferSearchFilter = null
            }
            return JobOfferFilterFragmentArgs(jobOfferSearchFilter)
        }
    }
}
