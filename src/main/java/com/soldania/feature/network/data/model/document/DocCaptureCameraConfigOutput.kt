/*
 * Holds the camera settings for one document capture step. Its generated Moshi adapter decodes it
 * from JSON, and it passes between Android components as a hand-written Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class DocCaptureCameraConfigOutput(
    @Json(name = "side")
    val side: String,
    @Json(name = "overlayType")
    val overlayType: String? = null,
    @Json(name = "controlDescription")
    val controlDescription: String,
    @Json(name = "instructions")
    val instructions: DocCaptureInstructionOutput,
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Reads side, overlayType and controlDescription, then the nested instructions inline. The !!
     * on side and controlDescription relies on writeToParcel having written non-null strings for
     * them.
     */
    private constructor(parcel: Parcel) : this(
        side = parcel.readString()!!,
        overlayType = parcel.readString(),
        controlDescription = parcel.readString()!!,
        instructions = parcelableCreator<DocCaptureInstructionOutput>().createFromParcel(parcel)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(side)
        dest.writeString(overlayType)
        dest.writeString(controlDescription)
        // Instructions are written with no presence flag. This works because the property is
        // non-null, and the reader always expects its bytes at this point.
        instructions.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocCaptureCameraConfigOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DocCaptureCameraConfigOutput> {
        override fun createFromParcel(parcel: Parcel) = DocCaptureCameraConfigOutput(parcel)
        override fun newArray(size: Int): Array<DocCaptureCameraConfigOutput?> = arrayOfNulls(size)
    }
}
