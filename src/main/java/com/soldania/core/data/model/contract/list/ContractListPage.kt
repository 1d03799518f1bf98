/*
 * Carries a titled page of contract list sections through an Android Parcel. writeToParcel emits
 * the title, then the section count, then each section. The creator reads them back in that same
 * order, so both sides must change together.
 */
package com.soldania.core.data.model.contract.list

import android.os.Parcel
import android.os.Parcelable

data class ContractListPage(val title:String, val sections: List<ContractListSection>)
    : Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractListPage> = ContractListPageCreator()
    }

    class ContractListPageCreator : Parcelable.Creator<ContractListPage> {
        override fun createFromParcel(parcel: Parcel): ContractListPage {
            // The !! throws if the title slot held null. List(count) calls the lambda once per
            // index in order, so the sections are read one after another.
            return ContractListPage(
                parcel.readString()!!,
                List(parcel.readInt(), { ContractListSection.CREATOR.createFromParcel(parcel) })
            )
        }

        override fun newArray(size: Int): Array<ContractListPage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int){
        dest.writeString(title)
        dest.writeInt(sections.size)
        sections.forEach{it.writeToParcel(dest, flags)}
    }
}
