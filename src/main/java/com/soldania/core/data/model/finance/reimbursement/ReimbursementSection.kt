/*
 * Groups reimbursement cells under a title with an optional action, and writes the whole section
 * into one Parcel. The layout is: title, an action flag, the action name only when the flag is 1,
 * a cell count, then each cell in ReimbursementCell's own layout. Reading consumes the same
 * sequence, so both sides must change together.
 */
package com.soldania.core.data.model.finance.reimbursement

import android.os.Parcel
import android.os.Parcelable

data class ReimbursementSection(
        val sectionTitle: String,
        val action: Action?,
        val sectionContent: List<ReimbursementCell>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimbursementSection> =
                object : Parcelable.Creator<ReimbursementSection> {
                    override fun createFromParcel(`in`: Parcel): ReimbursementSection =
                            ReimbursementSection(
                                    `in`.readString()!!,
                                    if (`in`.readInt() == 0) null else Action.valueOf(`in`.readString()!!),
                                    ArrayList<ReimbursementCell>().apply {
                                        // Cells carry no separators, so this count alone decides
                                        // how many cell layouts to consume. For example, 2 reads
                                        // exactly fourteen strings.
                                        val size = `in`.readInt()
                                        for (i in 0 until size) {
                                            add(ReimbursementCell.CREATOR.createFromParcel(`in`))
                                        }
                                    }
                            )

                    override fun newArray(size: Int): Array<ReimbursementSection?> = arrayOfNulls(size)
                }
    }

    enum class Action {
        SEE_HISTORY
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionTitle)
        // Writes the presence marker that the reader's flag check expects. For example,
        // SEE_HISTORY gives 1 then "SEE_HISTORY", while null gives only 0.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(action.name)
        }
        dest.writeInt(sectionContent.size)
        // Each cell is written inline, right after the count.
        sectionContent.forEach { it.writeToParcel(dest, flags) }
    }
}
