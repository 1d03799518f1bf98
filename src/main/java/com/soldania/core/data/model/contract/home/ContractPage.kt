/*
 * The contract home page, made of an optional info block, a title and its sections. The nullable
 * block is parcelled behind an int flag, 0 for absent and 1 for present. The title and a
 * count-prefixed section list follow it.
 */
package com.soldania.core.data.model.contract.home

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class ContractPage(val blocInfo: DSBlocInfo?,
                        val title: String,
                        val sections: List<ContractSection>): Parcelable {
    companion object CREATOR : Parcelable.Creator<ContractPage> {
        override fun createFromParcel(parcel: Parcel): ContractPage =
            ContractPage(if (parcel.readInt() == 0 ) null else DSBlocInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        (0 until parcel.readInt()).map{
                            ContractSection.createFromParcel(parcel)
                        })

        override fun newArray(size: Int): Array<ContractPage?> =
            arrayOfNulls<ContractPage>(size)
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (blocInfo == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        dest.writeInt(sections.size)
        sections.forEach{
            it.writeToParcel(dest, flags)
        }
    }
}
