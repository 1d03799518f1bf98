/*
 * Request body that carries an onboarding step as a string. It is serialized to JSON under the
 * name step and passed between Android components as a Parcelable that holds only that string.
 */
package com.soldania.feature.network.service.request.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.data.model.OnBoardingStep

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSetOnboardingStepRequest(
    @FieldOverride(name = "step") val step: String
) : Parcelable {

    /**
     * Stores the step's name, so the JSON and the parcel carry that string rather than the object.
     */
    constructor(step: OnBoardingStep) : this(step.name)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(step)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerSetOnboardingStepRequest> =
            object : Parcelable.Creator<WorkerSetOnboardingStepRequest> {
                override fun createFromParcel(source: Parcel): WorkerSetOnboardingStepRequest {
                    // Reads back the single string that writeToParcel wrote; the !! throws if the
                    // parcel holds null there.
                    return WorkerSetOnboardingStepRequest(
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<WorkerSetOnboardingStepRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
