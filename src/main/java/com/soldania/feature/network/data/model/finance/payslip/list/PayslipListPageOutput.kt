/*
 * Holds a payslip list page: an optional info block followed by a list of sections. It is read
 * from JSON by its Moshi adapter and passed between Android components as a Parcelable.
 * writeToParcel and the nested creator mirror each other field by field, so their order must stay
 * in step.
 */
package com.soldania.feature.network.data.model.finance.payslip.list

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class PayslipListPageOutput(
    @FieldOverride(name = "blocInfo")
    val blocInfo: DSBlocInfoOutput? = null,
    @FieldOverride(name = "sections")
    val sections: List<PayslipListSectionOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 flag records whether blocInfo follows, because a null block has no
        // writeToParcel to call. createFromParcel reads the flag first and reads a block only when
        // the flag is not 0.
        if (blocInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }
        // Writing the count first lets the creator size the list. Each section then writes its own
        // fields in turn.
        dest.writeInt(sections.size)
        for (output in sections) {
            output.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayslipListPageOutput> = PayslipListPageOutputCreator()
    }

    class PayslipListPageOutputCreator : Parcelable.Creator<PayslipListPageOutput> {
        override fun createFromParcel(parcel: Parcel): PayslipListPageOutput {
            return PayslipListPageOutput(
                blocInfo = if (parcel.readInt() == 0) null
                else DSBlocInfoOutput.CREATOR.createFromParcel(parcel),
                sections = List(parcel.readInt()) {
                    PayslipListSectionOutput.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<PayslipListPageOutput?> {
            return arrayOfNulls(size)
        }
    }
}
