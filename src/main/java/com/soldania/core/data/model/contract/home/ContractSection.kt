/*
 * Parcels a contract section whose title and action may be null and whose content is a list of
 * cells. A null title is handled by Parcel's own string encoding. The action uses an int flag
 * followed by its enum name. The cells follow, prefixed by their count.
 */
package com.soldania.core.data.model.contract.home

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.contract.ContractCell
import identity.Identifiable

/**
 * Section of the contract page, its content is a list of [ContractCell]
 */
data class ContractSection(override val id: String,
                           val sectionTitle: String?,
                           val action: ContractSectionAction?,
                           val sectionContent: List<ContractCell>): Parcelable, Identifiable {
    companion object CREATOR : Parcelable.Creator<ContractSection> {
        override fun createFromParcel(parcel: Parcel): ContractSection
                = ContractSection(parcel.readString()!!, parcel.readString(),
                    if (parcel.readInt() == 0) null else ContractSectionAction.valueOf(parcel.readString()!!),
                    (0 until parcel.readInt()).map{ContractCell.CREATOR.createFromParcel(parcel)})

        override fun newArray(size: Int): Array<ContractSection?>
                = arrayOfNulls<ContractSection>(size)
    }

    /**
     * Action offered by a contract section
     */
    enum class ContractSectionAction{
        SEE_HISTORY
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeString accepts null and readString returns it, so the title needs no separate
        // presence flag.
        dest.writeString(sectionTitle)
        if(action == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The action is stored by name, for example flag 1 followed by "SEE_HISTORY", and
            // valueOf turns that name back into the constant when the parcel is read.
            dest.writeString(action.name)
        }
        dest.writeInt(sectionContent.size)
        sectionContent.forEach{
            it.writeToParcel(dest, flags)
        }
    }
}
