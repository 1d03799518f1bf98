/*
 * Describes a worker record: identity, contact, address, linked user pointer, picture, onboarding
 * state and referral fields. Every field except user has a default, so a JSON object lacking those
 * keys can still be mapped. The Parcelable form is hand-written: writeToParcel emits fields in
 * constructor order and CREATOR reads them back by position, so both lists must change in step.
 * Nullable nested values are prefixed with an int flag that tells the reader whether a value
 * follows.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import app.mock.EndpointPath
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.IziCoreNetworkUser
import com.soldania.core.network.model.Pointer
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import java.util.Date
import kotlinx.parcelize.parcelableCreator

@EndpointPath("Worker")
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerOutput(
        @FieldOverride(name = "firstname") val firstname: String ="",
        @FieldOverride(name = "lastname") val lastname: String="",
        @FieldOverride(name = "gender") val gender: Int= -1,
        @FieldOverride(name = "nationality") val nationality: String = "",
        @FieldOverride(name = "dob") val dob: Date? = null,
        @FieldOverride(name = "birthPlace") val birthPlace: String? = null,
        @FieldOverride(name = "phone") val phone: String = "",
        @FieldOverride(name = "addressObject") val addressObject: AddressOutput? = null,
        @FieldOverride(name = "user") val user: Pointer<IziCoreNetworkUser>,
        @FieldOverride(name = "picture") val picture: IziCoreNetworkFile? = null,
        @FieldOverride(name = "rqth") val rqth: Boolean?= null,
        @FieldOverride(name = "onBoarding") val onBoarding: WorkerOnBoardingOutput?= null,
        @FieldOverride(name = "marketingCode") val marketingCode: String = "",
        @FieldOverride(name = "referrerId") val referrerId: String? = null

): IziCoreNetworkObject(), Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstname)
        dest.writeString(lastname)
        dest.writeInt(gender)
        dest.writeString(nationality)
        // dob is written through Java serialization, and the reader casts it back to Date?, so a
        // null dob comes back as null.
        dest.writeSerializable(dob)
        dest.writeString(birthPlace)
        dest.writeString(phone)
        // Flag 0 means no address follows. Flag 1 means the address's own fields come next, read
        // back through the parcelize creator for AddressOutput.
        if (addressObject == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            addressObject.writeToParcel(dest, flags)
        }
        // user is written as a Parcelable, and the reader requires it to be non-null.
        dest.writeParcelable(user, flags)
        dest.writeParcelable(picture, flags)
        // rqth takes one int when null and two otherwise: true is written as 1,1, false as 1,0,
        // and null as 0.
        if (rqth == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(if (rqth) 1 else 0)
        }
        // This uses the same flag scheme as addressObject and is read back with
        // WorkerOnBoardingOutput.CREATOR.
        if (onBoarding == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            onBoarding.writeToParcel(dest, flags)
        }
        dest.writeString(marketingCode)
        dest.writeString(referrerId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerOutput> {
            // Arguments are positional and follow writeToParcel's order. Each !! read throws if
            // the parcel holds null for firstname, lastname, nationality, phone, user or
            // marketingCode.
            override fun createFromParcel(parcel: Parcel) = WorkerOutput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) parcelableCreator<AddressOutput>().createFromParcel(parcel) else null,
                    parcel.readParcelable<Pointer<IziCoreNetworkUser>>(WorkerOutput::class.java.classLoader)!!,
                    parcel.readParcelable(WorkerOutput::class.java.classLoader),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) WorkerOnBoardingOutput.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()!!,
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<WorkerOutput>(size)
        }
    }
}
