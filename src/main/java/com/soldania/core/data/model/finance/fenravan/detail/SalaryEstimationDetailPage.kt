/*
 * Carries a salary estimation detail page across a Parcel. CREATOR hands the Parcel to the private
 * constructor, which reads values in the order writeToParcel wrote them. Sections and the optional
 * blocInfo are written inline through their own writeToParcel and CREATOR, so every later field
 * here stays aligned only if those types read back exactly what they write.
 */
package com.soldania.core.data.model.finance.fenravan.detail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class SalaryEstimationDetailPage(
    val title: String,
    val sections: List<SalaryEstimationDetailSection>,
    val blocInfo: DSBlocInfo?,
    val canDispute: Boolean,
    val canAcknowledge: Boolean,
) : Parcelable {

    /**
     * This mirrors writeToParcel: title, section count, each section, a 0/1 flag for blocInfo,
     * then two booleans stored as ints.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<SalaryEstimationDetailSection>().also { sections ->
            repeat(parcel.readInt()) {
                sections.add(SalaryEstimationDetailSection.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // For example, two sections write 2, and the reader's repeat then calls the section
        // CREATOR twice before it reads the blocInfo flag.
        parcel.writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(parcel, flags)
        }
        // The 0/1 marker tells the reader whether blocInfo follows. A null writes only 0, and the
        // reader then goes straight to the two boolean ints.
        if (blocInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            blocInfo.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0. Reading treats any nonzero value as true.
        parcel.writeInt(if (canDispute) 1 else 0)
        parcel.writeInt(if (canAcknowledge) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationDetailPage> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailPage {
            // The constructor is private, so this CREATOR is the only way to rebuild a page from a
            // Parcel.
            return SalaryEstimationDetailPage(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationDetailPage?> {
            return arrayOfNulls(size)
        }
    }
}
