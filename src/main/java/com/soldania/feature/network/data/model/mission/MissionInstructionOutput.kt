/*
 * Holds one mission instruction: a type, a status and a title, an optional link and an optional
 * attached DocumentOutput. It is Parcelable, and writeToParcel and CREATOR must write and read the
 * fields in exactly the same order, because a Parcel is read back by position.
 */
package com.soldania.feature.network.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.document.DocumentOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionInstructionOutput(

    @FieldOverride(name = "type")
    val type: String = "",

    @FieldOverride(name = "status")
    val status: String = "",

    @FieldOverride(name = "title")
    val title: String = "",

    @FieldOverride(name = "link")
    val link: String? = null,

    @FieldOverride(name = "document")
    val document: DocumentOutput? = null

): IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(link)
        // A 0 or 1 marker comes before the document so the reader knows whether nested
        // DocumentOutput data follows; createFromParcel checks the same int.
        if (this.document == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.document.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<MissionInstructionOutput> = object : Parcelable.Creator<MissionInstructionOutput> {
            // The three leading strings are asserted non-null because writeToParcel always writes
            // the non-null type, status and title there; link may come back null.
            override fun createFromParcel(parcel: Parcel): MissionInstructionOutput = MissionInstructionOutput(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else DocumentOutput.CREATOR.createFromParcel(parcel) }
            )
            override fun newArray(size: Int): Array<MissionInstructionOutput?> = arrayOfNulls(size)
        }
    }
}
