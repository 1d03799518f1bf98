/*
 * Describes one reimbursement row and copies it across a Parcel as seven strings in field order.
 * createFromParcel must read in the same order that writeToParcel writes.
 */
package com.soldania.core.data.model.finance.reimbursement

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class ReimbursementCell(
        override val id: String,
        val status: ReimbursementStatus,
        val type: ReimbursementType,
        val title: String,
        val subtitle: String,
        val amount: String,
        val companyName: String?
) : Parcelable, Identifiable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimbursementCell> =
                object : Parcelable.Creator<ReimbursementCell> {
                    // Reads fields positionally. The `!!` throws if a required string comes back
                    // null, and `valueOf` throws IllegalArgumentException if the stored name
                    // matches no constant.
                    override fun createFromParcel(`in`: Parcel): ReimbursementCell =
                            ReimbursementCell(
                                    `in`.readString()!!,
                                    ReimbursementStatus.valueOf(`in`.readString()!!),
                                    ReimbursementType.valueOf(`in`.readString()!!),
                                    `in`.readString()!!,
                                    `in`.readString()!!,
                                    `in`.readString()!!,
                                    `in`.readString()
                            )

                    override fun newArray(size: Int): Array<ReimbursementCell?> =
                            arrayOfNulls(size)
                }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // Enums are written by constant name, so renaming a constant breaks reading any parcel
            // written before the rename.
            writeString(status.name)
            writeString(type.name)
            writeString(title)
            writeString(subtitle)
            writeString(amount)
            // This is the only nullable field. It is read back without `!!`, so null survives the
            // round trip.
            writeString(companyName)
        }
    }
}
