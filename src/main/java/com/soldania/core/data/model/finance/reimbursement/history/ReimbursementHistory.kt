/*
 * Holds the reimbursement history as an ordered list of sections and parcels it as a count
 * followed by each section. Each section in turn writes its title, optional action and cells, so
 * the entire tree is flattened into one stream. Reading rebuilds it in the same order.
 */
package com.soldania.core.data.model.finance.reimbursement.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection

data class ReimbursementHistory(
        val sections: List<ReimbursementSection>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimbursementHistory> =
                object : Parcelable.Creator<ReimbursementHistory> {
                    override fun createFromParcel(`in`: Parcel): ReimbursementHistory =
                            ReimbursementHistory(
                                    ArrayList<ReimbursementSection>().apply {
                                        // The count is the only boundary information. With 0, the
                                        // loop does not run and the history is empty.
                                        val size = `in`.readInt()
                                        for (i in 0 until size) {
                                            add(ReimbursementSection.CREATOR.createFromParcel(`in`))
                                        }
                                    }
                            )

                    override fun newArray(size: Int): Array<ReimbursementHistory?> = arrayOfNulls(size)
                }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the count first because the reader needs it before it can read any section.
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }
}
