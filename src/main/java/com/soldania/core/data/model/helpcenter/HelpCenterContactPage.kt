/*
 * Bundles a contact page's title, an integer sla, its contact methods and its contact hours into
 * one parcel. Nested objects are written inline through their own writeToParcel and read back
 * through their CREATORs, so no class names are stored. Because of this, the field order in
 * writeToParcel and createFromParcel must match exactly.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterContactPage(
    val title: String,
    val sla: Int,
    val methods: List<HelpCenterContactMethod>,
    val contact: HelpCenterContactHour,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCenterContactPage> = HelpCenterContactPageCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(sla)

        // The method count comes before the methods; an empty list writes 0, and the creator then
        // reads no methods.
        dest.writeInt(methods.size)
        methods.forEach {
            it.writeToParcel(dest, flags)
        }

        contact.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    class HelpCenterContactPageCreator : Parcelable.Creator<HelpCenterContactPage> {
        override fun createFromParcel(parcel: Parcel): HelpCenterContactPage {
            val title = parcel.readString()!!
            val sla = parcel.readInt()

            val methodsSize = parcel.readInt()
            // Each method consumes three strings, so two methods read six strings before the
            // contact hour's three.
            val methods = (0 until methodsSize)
                .map { HelpCenterContactMethod.CREATOR.createFromParcel(parcel) }

            // The contact hour is read last, matching its position in writeToParcel.
            val hour = HelpCenterContactHour.CREATOR.createFromParcel(parcel)

            return HelpCenterContactPage(title, sla, methods, hour)
        }

        override fun newArray(size: Int): Array<HelpCenterContactPage?> = arrayOfNulls(size)
    }
}
