/*
 * Carries a whole payslip list screen: an optional DSBlocInfo header and the ordered sections
 * below it. writeToParcel and createFromParcel must stay mirror images, since the Parcel holds no
 * field names, only the sequence of values.
 */
package com.soldania.core.data.model.finance.payslip.list

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class PayslipListPage(
    val blocInfo: DSBlocInfo?,
    val sections: List<PayslipListSection>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 flag comes before the header only when it exists; a null header leaves just 0, which
        // the reader maps back to null without reading any DSBlocInfo.
        blocInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayslipListPage> {
        override fun createFromParcel(parcel: Parcel): PayslipListPage {
            val blocInfo = parcel.readInt().let {
                when (it) {
                    0 -> null
                    else -> DSBlocInfo.CREATOR.createFromParcel(parcel)
                }
            }
            val size = parcel.readInt()
            val sections = ArrayList<PayslipListSection>(size)
            repeat(size) {
                sections.add(PayslipListSection.CREATOR.createFromParcel(parcel))
            }
            return PayslipListPage(blocInfo, sections)
        }

        override fun newArray(size: Int): Array<PayslipListPage?> {
            return arrayOfNulls(size)
        }
    }
}
