/*
 * Holds a medical visit appointment. It serves both as a Moshi model, with each field's JSON name
 * set through the aliased Json annotation, and as a hand-written Parcelable. writeToParcel and the
 * Parcel constructor, which CREATOR calls, share one field order: date, address, cancellation
 * text, location, map, cancellable flag, convocation.
 */
package com.soldania.core.data.model.norvolor

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.LatLng
import java.util.Date

data class MedicalVisitAppointment(

    @FieldOverride(name = "date")
    val date: Date,
    @FieldOverride(name = "address")
    val address: String,
    @FieldOverride(name = "cancellationText")
    val cancellationText : String,
    @FieldOverride(name = "location")
    val location: LatLng?,
    @FieldOverride(name = "map")
    val map: ImageData?,
    @FieldOverride(name = "isCancellable")
    val isCancellable: Boolean,

    @FieldOverride(name = "convocation")
    val convocation: FileData?


) : Parcelable {
    /**
     * The date is read back as a serialized Date, and the location only after a non-zero flag. Map
     * and convocation are read with readParcelable using this class's loader, which returns null
     * when null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else LatLng.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(MedicalVisitAppointment::class.java.classLoader),
        parcel.readInt() != 0,

        parcel.readParcelable(MedicalVisitAppointment::class.java.classLoader)
    ) {
    }

    /**
     * Three encodings are used here. The date goes through Serializable, the location gets a
     * presence flag, and map and convocation use writeParcelable, which records the class and
     * handles null without a separate flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeString(address)
        parcel.writeString(cancellationText)
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(map, flags)
        parcel.writeInt(if (isCancellable) 1 else 0)
        parcel.writeParcelable(convocation, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicalVisitAppointment> {
        override fun createFromParcel(parcel: Parcel): MedicalVisitAppointment {
            return MedicalVisitAppointment(parcel)
        }

        override fun newArray(size: Int): Array<MedicalVisitAppointment?> {
            return arrayOfNulls(size)
        }
    }

}
