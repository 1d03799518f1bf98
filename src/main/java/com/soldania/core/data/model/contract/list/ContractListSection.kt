/*
 * Carries an optional section title and its ContractCell list through a Parcel. It writes the
 * title, the cell count and then each cell, and the creator mirrors this field for field.
 */
package com.soldania.core.data.model.contract.list

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.contract.ContractCell

data class ContractListSection(val sectionTitle: String?,
                               val sectionContent: List<ContractCell>)
    : Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContractListSection> = ContractListSectionCreator()
    }

    class ContractListSectionCreator : Parcelable.Creator<ContractListSection> {
        override fun createFromParcel(parcel: Parcel): ContractListSection {
            // Unlike the page title, the section title is read without !!, so a null title comes
            // back as null.
            return ContractListSection(
                parcel.readString(),
                List(parcel.readInt(), { ContractCell.CREATOR.createFromParcel(parcel) }))
        }

        override fun newArray(size: Int): Array<ContractListSection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int){
        // The creator's List(size) uses the count written next to know how many cells to read. An
        // empty list writes 0 and reads back empty.
        dest.writeString(sectionTitle)
        dest.writeInt(sectionContent.size)
        sectionContent.forEach{it.writeToParcel(dest, flags)}
    }
}
