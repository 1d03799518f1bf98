/*
 * Wraps a single Parcelable so it can travel through a Parcel. writeToParcel stores it with
 * writeParcelable, and FlowDataCreator reads it back using this class's class loader; the static
 * CREATOR field exposes that creator.
 */
package com.soldania.feature.autocomplete

import android.os.Parcel
import android.os.Parcelable

data class AutocompleteFlowData(
    val flowData: Parcelable,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(flowData, flags)
    }

    class FlowDataCreator : Parcelable.Creator<AutocompleteFlowData> {

        /**
         * The !! throws if the parcel yields null where the wrapped value was expected.
         */
        override fun createFromParcel(parcel: Parcel): AutocompleteFlowData {
            return AutocompleteFlowData(
                parcel.readParcelable<Parcelable>(
                    AutocompleteFlowData::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<AutocompleteFlowData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutocompleteFlowData> = FlowDataCreator()
    }
}
