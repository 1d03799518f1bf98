/*
 * Holds a set of profile fields, any of which may be left null, and flattens them into an Android
 * Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly
 * the same order. The nullable gender Int and WorkerCountry each get a 0/1 presence flag in front.
 * The strings and the Date are written directly, because those Parcel calls accept null.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.worker.WorkerCountry
import java.util.Date

data class ProfileCoordinatesRequest(

    val gender: Int? = null,

    val firstname: String? = null,
    val lastname: String? = null,

    val birthday: Date? = null,
    val country: WorkerCountry? = null,

    val email: String? = null,

    val phone: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeInt cannot take null, so 0 marks a missing gender and 1 is followed by the value.
        // The reader checks this flag before it reads a second int.
        if (gender == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeSerializable(birthday)
        if (country == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
        parcel.writeString(email)
        parcel.writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileCoordinatesRequest> {
            override fun createFromParcel(parcel: Parcel): ProfileCoordinatesRequest {
                return ProfileCoordinatesRequest(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else WorkerCountry.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProfileCoordinatesRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
