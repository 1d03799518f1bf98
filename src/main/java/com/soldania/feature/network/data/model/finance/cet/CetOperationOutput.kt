/*
 * Models one operation entry with a month start date, an amount, an operation label and a list of
 * per-item amounts, each defaulting to empty or zero, and carries the inherited network fields.
 * Parceling writes the three scalars, then the list as a count followed by its floats. CREATOR
 * reads them back in exactly that order.
 */
package com.soldania.feature.network.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class CetOperationOutput(
    @FieldOverride(name = "monthStartDate")
    val monthStartDate: String = "",
    @FieldOverride(name = "amount")
    val amount: Float = 0f,
    @FieldOverride(name = "operation")
    val operation: String = "",
    @FieldOverride(name = "amountDetail")
    val amountDetail: List<Float> = emptyList()
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(monthStartDate)
        dest.writeFloat(amount)
        dest.writeString(operation)
        // The length prefix tells createFromParcel how many floats follow; for a list [1.5, 2.0],
        // it writes 2, 1.5, 2.0.
        dest.writeInt(amountDetail.size)
        for (item in amountDetail) {
            dest.writeFloat(item)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CetOperationOutput> =
            (object : Parcelable.Creator<CetOperationOutput> {
                // Reads fields in the same order writeToParcel wrote them. Each !! throws if the
                // parcel holds a null string, which writeToParcel does not produce because both
                // string properties are non-null.
                override fun createFromParcel(parcel: Parcel): CetOperationOutput =
                    CetOperationOutput(
                        parcel.readString()!!,
                        parcel.readFloat(),
                        parcel.readString()!!,
                        List(parcel.readInt()) { parcel.readFloat() }
                    )

                override fun newArray(size: Int): Array<CetOperationOutput?> = arrayOfNulls(size)
            })
    }
}
