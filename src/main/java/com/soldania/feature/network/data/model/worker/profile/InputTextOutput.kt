/*
 * Holds the settings of a text input: a required placeholder, optional length bounds and an
 * optional worker value. It is parsed from JSON by a generated Moshi adapter and sent across
 * Android Parcels by hand-written code. writeToParcel and the creator must read and write the same
 * fields in the same order.
 */
package com.soldania.feature.network.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
    generateAdapter = true,
)
data class InputTextOutput(
    @FieldOverride(name = "placeholder")
    val placeholder: String,
    @FieldOverride(name = "minLength")
    val minLength: Int? = null,
    @FieldOverride(name = "maxLength")
    val maxLength: Int? = null,
    @FieldOverride(name = "workerValue")
    val workerValue: String? = null,
): IziCoreNetworkObject(), Parcelable {

    /**
     * Writes only the four constructor properties, so the inherited properties are not carried
     * through the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placeholder)
        // Each nullable Int is written as a flag followed by the value, so 5 writes 1 then 5, and
        // null writes only 0.
        if(minLength == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(minLength)
        }
        if(maxLength == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(maxLength)
        }
        dest.writeString(workerValue)
    }

    override fun describeContents(): Int = 0

    class InputTextOutputCreator: Parcelable.Creator<InputTextOutput> {

        /**
         * Reads the same order back, and the second readInt runs only after a non-zero flag; a
         * null placeholder in the parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): InputTextOutput = InputTextOutput(
            parcel.readString()!!,
            parcel.readInt().takeIf{ it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<InputTextOutput?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InputTextOutput> = InputTextOutputCreator()
    }

}
