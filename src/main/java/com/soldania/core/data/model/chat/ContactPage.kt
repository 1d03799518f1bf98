/*
 * Bundles a title, an integer sla, a list of contact methods and a ContactHour. It parcels the
 * nested objects by calling their own writeToParcel and CREATOR instead of writeParcelable, so no
 * class names are written and every field must be read back strictly in write order.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ContactPage(
    val title: String,
    val sla: Int,
    val methods: List<ContactMethod>,
    val contact: ContactHour
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(sla)
        dest.writeInt(methods.size)
        // Methods are written inline after their count; for example, a count of 2 means two
        // id/type string pairs follow before the contact hour.
        methods.forEach { it.writeToParcel(dest, flags) }
        contact.writeToParcel(dest, flags)
    }

    class ContactPageCreator : Parcelable.Creator<ContactPage> {
        override fun createFromParcel(parcel: Parcel): ContactPage {
            val title = parcel.readString()!!
            val sla = parcel.readInt()
            val methodsSize = parcel.readInt()
            val methods = ArrayList<ContactMethod>(methodsSize)
            repeat(methodsSize) {
                // Each call consumes exactly one method's two strings, which leaves the parcel
                // positioned at the ContactHour data once the loop ends.
                methods.add(ContactMethod.CREATOR.createFromParcel(parcel))
            }
            val contact = ContactHour.CREATOR.createFromParcel(parcel)
            return ContactPage(title, sla, methods, contact)
        }

        override fun newArray(size: Int) = arrayOfNulls<ContactPage>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactPage> = ContactPageCreator()
    }

}
