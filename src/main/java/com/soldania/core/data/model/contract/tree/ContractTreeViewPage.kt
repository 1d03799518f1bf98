/*
 * Carries a tree view page, made of an optional DSBlocInfo and a list of sections, through a
 * Parcel. An int marker frames the nullable bloc so the reader knows whether its fields follow.
 */
package com.soldania.core.data.model.contract.tree

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class ContractTreeViewPage(
        val blocInfo: DSBlocInfo?,
        val sections: List<ContractTreeViewSection>)
    : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractTreeViewPage> = ContractTreeViewPageCreator()
    }

    class ContractTreeViewPageCreator : Parcelable.Creator<ContractTreeViewPage> {
        override fun createFromParcel(parcel: Parcel): ContractTreeViewPage {
            // Arguments are evaluated left to right. The presence marker and the bloc fields are
            // therefore consumed before the section count, matching the write order.
            return ContractTreeViewPage(
                    if (parcel.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(parcel),
                    List(parcel.readInt(), { ContractTreeViewSection.CREATOR.createFromParcel(parcel) }))
        }

        override fun newArray(size: Int): Array<ContractTreeViewPage?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for an absent bloc, or 1 followed by its fields. The creator treats any nonzero
        // marker as present.
        if (blocInfo == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }

        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
