/*
 * Holds one cash-advance entry (status, amount, request time and a list of float detail amounts)
 * that can be read from JSON and passed between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR links that
 * constructor to Android's unparceling.
 */
package com.soldania.feature.network.data.model.finance.cashadvance

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CashAdvanceOutput(
    @Json(name = "status")
    val status: String = "",
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "requestedAt")
    val requestedAt: Date,
    @Json(name = "amountDetail")
    val amountDetail: List<Float> = listOf()
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Reads must mirror writeToParcel: a string, an int, a serialized Date, a count, then that
     * many floats; any change in order shifts every later value.
     */
    constructor(`in`: Parcel) : this(
        `in`.readString()!!,
        `in`.readInt(),
        `in`.readSerializable() as Date,
        mutableListOf<Float>().apply {
            // The count written before the floats says how many follow; a count of zero gives an
            // empty list.
            repeat(`in`.readInt()) {
                add(`in`.readFloat())
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(amount)
        // The Date goes through Java serialization and is cast back to Date on read.
        parcel.writeSerializable(requestedAt)
        parcel.writeInt(amountDetail.count())
        amountDetail.forEach { parcel.writeFloat(it) }
    }

    override fun describeContents(): Int = 0

    /**
     * Only the four constructor properties are compared, so two objects that differ in anything
     * else still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashAdvanceOutput) return false
        if (status != other.status) return false
        if (amount != other.amount) return false
        if (requestedAt != other.requestedAt) return false
        if (amountDetail != other.amountDetail) return false

        return true
    }

    /**
     * Combines the same four properties with the usual factor of 31, so objects that are equal
     * also hash alike.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + requestedAt.hashCode()
        result = 31 * result + amountDetail.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashAdvanceOutput> =
            object : Parcelable.Creator<CashAdvanceOutput> {
                override fun createFromParcel(parcel: Parcel): CashAdvanceOutput {
                    return CashAdvanceOutput(parcel)
                }

                override fun newArray(size: Int): Array<CashAdvanceOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
