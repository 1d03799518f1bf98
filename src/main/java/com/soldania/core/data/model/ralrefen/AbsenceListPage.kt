/*
 * Parcels a page of AbsenceListSection objects together with an optional DSBlocInfo. The sections
 * go first as a count and items, and the bloc follows behind a presence flag.
 */
package com.soldania.core.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class AbsenceListPage(
    val sections: List<AbsenceListSection>,
    val bloc: DSBlocInfo?,
) : Parcelable {
    /**
     * Sections must be read before the flag because writeToParcel writes them first; reading in
     * any other order would misread the stream.
     */
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { AbsenceListSection.CREATOR.createFromParcel(parcel) },
        // A leading 0 marks a missing bloc
        when(parcel.readInt()) {
            0 -> null
            else -> DSBlocInfo.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
        if(bloc == null) {
            parcel.writeInt(0)
        }else {
            // Any nonzero flag makes the constructor read a DSBlocInfo, so the 1 must be followed
            // directly by the bloc's own data.
            parcel.writeInt(1)
            bloc.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbsenceListPage> {
        override fun createFromParcel(parcel: Parcel): AbsenceListPage {
            return AbsenceListPage(parcel)
        }

        override fun newArray(size: Int): Array<AbsenceListPage?> {
            return arrayOfNulls(size)
        }
    }
}
