/*
 * Pairs an id with a contact method type and parcels both as strings, id first and the type by its
 * enum name. The creator reads them in the same order and rebuilds the type with valueOf.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class ContactMethod(
    override val id: String,
    val methodType: ContactMethodType
) : Identifiable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // valueOf in the creator throws IllegalArgumentException if the stored name matches none
        // of MESSAGE, CALLBACK or CALL.
        dest.writeString(methodType.name)
    }

    class ContactMethodCreator : Parcelable.Creator<ContactMethod> {
        override fun createFromParcel(parcel: Parcel): ContactMethod {
            return ContactMethod(
                parcel.readString()!!,
                ContactMethodType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ContactMethod>(size)
    }

    override fun toString(): String {
        return "ContactMethod(id=$id, methodType=$methodType)"
    }

    enum class ContactMethodType {
        MESSAGE,
        CALLBACK,
        CALL
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactMethod> = ContactMethodCreator()
    }

}
