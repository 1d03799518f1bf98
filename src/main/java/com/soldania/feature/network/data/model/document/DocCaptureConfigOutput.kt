/*
 * Describes one document capture step: the accepted document type names, optional showcase and
 * camera settings, a picker title that defaults to empty and an optional flag that defaults to
 * false. Its generated Moshi adapter decodes it from JSON. It is sent between Android components
 * as a hand-written Parcelable, whose constructor and writeToParcel must keep the same field
 * order.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class DocCaptureConfigOutput(
    @Json(name = "documentTypes")
    val documentTypes: List<String>,
    @Json(name = "showcaseConfig")
    val showcaseConfig: DocCaptureShowcaseConfigOutput? = null,
    @Json(name = "cameraConfig")
    val cameraConfig: DocCaptureCameraConfigOutput? = null,
    @Json(name = "pickerTitle")
    val pickerTitle: String = "",
    @Json(name = "optional")
    val optional: Boolean = false,
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Each nullable nested config is preceded by an int flag, with 0 meaning null. A parcel with
     * no camera config therefore reads 0 and goes straight on to pickerTitle.
     */
    private constructor(parcel: Parcel) : this(
        documentTypes = parcel.createStringArrayList()!!,
        showcaseConfig = if(parcel.readInt() == 0) null else parcelableCreator<DocCaptureShowcaseConfigOutput>().createFromParcel(parcel),
        cameraConfig = if(parcel.readInt() == 0) null else DocCaptureCameraConfigOutput.CREATOR.createFromParcel(parcel),
        pickerTitle = parcel.readString()!!,
        optional = parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(documentTypes)
        if (showcaseConfig == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            showcaseConfig.writeToParcel(dest, flags)
        }
        if(cameraConfig == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            cameraConfig.writeToParcel(dest, flags)
        }
        dest.writeString(pickerTitle)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (optional) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocCaptureConfigOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DocCaptureConfigOutput> {
        override fun createFromParcel(parcel: Parcel) = DocCaptureConfigOutput(parcel)
        override fun newArray(size: Int): Array<DocCaptureConfigOutput?> = arrayOfNulls(size)
    }

}
