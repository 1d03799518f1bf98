/*
 * Describes one absence in a list: its text, its status and its justification flow. It is
 * parcelled as five strings, with the two enums stored by name.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class AbsenceListCell(
    override val id: String,
    val title: String,
    val subtitle: String,
    val status: AbsenceListStatus,
    val flow: ShiftAbsenceJustificationFlow
) : Identifiable, Parcelable {

    /**
     * Statuses are parcelled by name, so renaming a constant makes valueOf fail on data written
     * under the old name, while reordering the constants does no harm.
     */
    enum class AbsenceListStatus {
        CANCELLED,
        TO_JUSTIFY,
        TO_REVIEW,
        VALIDATED
    }

    /**
     * Rebuilds both enums with valueOf on the stored names. A string that matches no constant
     * throws IllegalArgumentException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        AbsenceListStatus.valueOf(parcel.readString()!!),
        ShiftAbsenceJustificationFlow.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(status.name)
        parcel.writeString(flow.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbsenceListCell> {
        override fun createFromParcel(parcel: Parcel): AbsenceListCell {
            return AbsenceListCell(parcel)
        }

        override fun newArray(size: Int): Array<AbsenceListCell?> {
            return arrayOfNulls(size)
        }
    }

}
