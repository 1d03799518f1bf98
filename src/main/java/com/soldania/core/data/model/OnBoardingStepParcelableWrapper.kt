/*
 * Wraps an OnBoardingStep so it can go into a Parcel, storing it as its constant name.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingStepParcelableWrapper(
    val step: OnBoardingStep,
) : Parcelable {

    /**
     * Unlike OnBoardingStep.findByName, valueOf throws for an unknown name instead of returning
     * null, and !! throws on a null string, so either case fails the whole read.
     */
    private constructor(parcel: Parcel) : this(
        OnBoardingStep.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(step.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingStepParcelableWrapper> = object : Parcelable.Creator<OnBoardingStepParcelableWrapper> {
            override fun createFromParcel(parcel: Parcel): OnBoardingStepParcelableWrapper {
                return OnBoardingStepParcelableWrapper(parcel)
            }

            override fun newArray(size: Int): Array<OnBoardingStepParcelableWrapper?> {
                return arrayOfNulls(size)
            }


        }
    }
}
