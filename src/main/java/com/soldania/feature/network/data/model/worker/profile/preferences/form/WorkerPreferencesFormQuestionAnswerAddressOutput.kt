/*
 * Holds one form answer made of a country string, a placeholder that defaults to empty, and an
 * optional AddressOutput. The Moshi adapter in this package reads and writes it as JSON. It
 * travels through Android Parcels by the CREATOR, the private Parcel constructor and
 * writeToParcel, which must read and write the fields in the same order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormQuestionAnswerAddressOutput(

    @FieldOverride(name = "country")
    val country: String,

    @FieldOverride(name = "placeholder")
    val placeholder: String = "",

    @FieldOverride(name = "workerValue")
    val workerValue: AddressOutput? = null

) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPreferencesFormQuestionAnswerAddressOutput> =
            object : Parcelable.Creator<WorkerPreferencesFormQuestionAnswerAddressOutput> {
                override fun createFromParcel(parcel: Parcel) = WorkerPreferencesFormQuestionAnswerAddressOutput(parcel)
                override fun newArray(size: Int): Array<WorkerPreferencesFormQuestionAnswerAddressOutput?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads fields in the order writeToParcel wrote them, and the int flag decides workerValue: 0
     * gives null, while any other value means an AddressOutput follows and is rebuilt with the
     * parcelize creator.
     */
    private constructor(parcel: Parcel) : this(
        country = parcel.readString()!!,
        placeholder = parcel.readString()!!,
        workerValue = if (parcel.readInt() == 0) null else parcelableCreator<AddressOutput>().createFromParcel(parcel)
    )

    override fun describeContents() = 0

    /**
     * Writes country, then placeholder, then either 0 alone or 1 followed by the AddressOutput's
     * own parcel data; any change here needs the same change in the private constructor or
     * unparcelling will misread the stream.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(placeholder)
        if (workerValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            workerValue.writeToParcel(parcel, flags)
        }
    }

}
