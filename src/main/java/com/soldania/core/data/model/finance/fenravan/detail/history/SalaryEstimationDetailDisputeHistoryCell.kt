/*
 * Carries one dispute history entry across a Parcel: three required strings, then an optional list
 * of attachments. The private constructor, reached through CREATOR, must consume the same values
 * in the same order that writeToParcel emits. Sections embed these cells inline with no separator,
 * so any extra or missing read shifts the sections that follow.
 */
package com.soldania.core.data.model.finance.fenravan.detail.history

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class SalaryEstimationDetailDisputeHistoryCell(
    override val id: String,
    val message: String,
    val date: String,
    val attachments: List<SalaryEstimationDetailDisputeHistoryCellAttachment>?,
) : Parcelable, Identifiable {

    /**
     * Layout is id, message, date, then a 0/1 flag. A count and that many attachments follow only
     * when the flag is 1.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            mutableListOf<SalaryEstimationDetailDisputeHistoryCellAttachment>().also { attachments ->
                repeat(parcel.readInt()) {
                    attachments.add(SalaryEstimationDetailDisputeHistoryCellAttachment.CREATOR.createFromParcel(parcel))
                }
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
        parcel.writeString(date)
        // The local copy lets the property smart-cast to non-null inside the else branch.
        val attachments = attachments
        // Null and empty lists stay distinct. Null writes only 0. An empty list writes 1 and then
        // a count of 0. Both read back as they were written.
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written only after the 1 flag, and the reader reads it only after
            // seeing that flag.
            parcel.writeInt(attachments.size);
            attachments.forEach { attachment ->
                attachment.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationDetailDisputeHistoryCell> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailDisputeHistoryCell {
            return SalaryEstimationDetailDisputeHistoryCell(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationDetailDisputeHistoryCell?> {
            return arrayOfNulls(size)
        }
    }
}
