/*
 * Models a worker profile linked to a User and flattens it into a Parcel, where writeToParcel and
 * the Parcel constructor must keep the same field order because the stream holds no field names.
 * Address and onBoarding get an int presence flag before their fields, while picture relies on
 * writeParcelable to mark null.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.User
import com.soldania.core.data.model.worker.profile.Address
import identity.Identifiable
import java.util.Date

data class Worker(
    override val id: String,
    val firstname: String,
    val lastname: String,
    private val gender: Int,
    private val nationality: String,
    private val birthday: Date?,
    private val birthPlace: String?,
    val phone: String,
    val address: Address?,
    val user: User,
    private val picture: FileData?,
    val onBoarding: WorkerOnBoarding?,
    private val marketingCode: String?,
    private val referrerId: String?,
) : Parcelable, Identifiable {
    /**
     * Values written from non-null properties are asserted with !!; birthday, birthPlace,
     * marketingCode and referrerId may read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            // A 0 flag means writeToParcel stored no address, so no address fields follow in the
            // stream.
            null
        } else {
            Address.CREATOR.createFromParcel(parcel)
        },
        User.createFromParcel(parcel),
        parcel.readParcelable(
            Worker::class.java.classLoader
        ),
        if (parcel.readInt() == 0) {
            null
        } else {
            WorkerOnBoarding.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeInt(gender)
        parcel.writeString(nationality)
        parcel.writeSerializable(birthday)
        parcel.writeString(birthPlace)
        parcel.writeString(phone)
        // The 0/1 flag tells the reader whether address fields follow; without it a missing
        // address could not be told apart from the next field.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        user.writeToParcel(parcel, flags)
        parcel.writeParcelable(picture, flags)
        if (onBoarding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            onBoarding.writeToParcel(parcel, flags)
        }
        parcel.writeString(marketingCode)
        parcel.writeString(referrerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Worker> {

        override fun createFromParcel(parcel: Parcel): Worker {
            return Worker(parcel)
        }

        override fun newArray(size: Int): Array<Worker?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Joins the names with one space, e.g. Sam and Roy give "Sam Roy"; an empty lastname leaves a
     * trailing space.
     */
    val fullName
        get() = "$firstname $lastname"

    val isOnBoardingMissing get() = onBoarding == null

    /**
     * True if either value has a non-whitespace character, e.g. marketingCode "  " with referrerId
     * null gives false.
     */
    val hasReferralCode
        get() = !marketingCode.isNullOrBlank() || !referrerId.isNullOrBlank()
}
