/*
 * Carries a help-center page (id, title, body, optional call to action, an hour count and a flag)
 * across Android Parcels. writeToParcel writes the fields in a fixed order, and the private Parcel
 * constructor reads them back in that same order, so both must change together. CREATOR is the
 * entry point Android uses to rebuild instances and arrays.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import com.soldania.core.data.model.ui.UiCta

data class HelpCenterContentPage(
    override val id: String,
    val title: String,
    val body: String,
    val cta: UiCta?,
    val slaInHours: Int,
    val disableSecondaryCta: Boolean
) : Identifiable, Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<HelpCenterContentPage> =
            object : Parcelable.Creator<HelpCenterContentPage> {
                override fun createFromParcel(source: Parcel) = HelpCenterContentPage(source)
                override fun newArray(size: Int) = arrayOfNulls<HelpCenterContentPage?>(size)
            }
    }

    /**
     * Strings are read with !!, so a null string at any of the first three positions throws
     * NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        title = parcel.readString()!!,
        body = parcel.readString()!!,
        cta = if (parcel.readInt() == 0)
            null
        else
            UiCta.CREATOR.createFromParcel(parcel),
        slaInHours = parcel.readInt(),
        disableSecondaryCta = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(body)
        // A leading 0/1 int marks whether UiCta fields follow; the reader treats 0 as null and
        // anything else as present.
        if (cta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cta.writeToParcel(parcel, flags)
        }
        parcel.writeInt(slaInHours)
        // Booleans travel as ints; the reader maps any non-zero value to true.
        parcel.writeInt(if (disableSecondaryCta) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
