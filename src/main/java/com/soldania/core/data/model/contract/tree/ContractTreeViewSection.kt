/*
 * Carries a tree view section, which is only a list of ContractCell and has no title, through a
 * Parcel as a count followed by each cell in order.
 */
package com.soldania.core.data.model.contract.tree

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.contract.ContractCell

data class ContractTreeViewSection(val sectionContent: List<ContractCell>)
    : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContractTreeViewSection> = ContractTreeViewSectionCreator()
    }

    class ContractTreeViewSectionCreator : Parcelable.Creator<ContractTreeViewSection> {
        override fun createFromParcel(parcel: Parcel): ContractTreeViewSection {
            // Reads the count, then one cell per index in sequence. A count of 0 gives an empty
            // list, which writeToParcel produces for an empty sectionContent.
            return ContractTreeViewSection(List(parcel.readInt(), { ContractCell.CREATOR.createFromParcel(parcel) }))
        }

        override fun newArray(size: Int): Array<ContractTreeViewSection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
    }
}
