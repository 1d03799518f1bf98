/*
 * Holds one reimbursement's detail as read from JSON and lets it travel through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel form a pair: the reader takes values in exactly the
 * order the writer emits them, so a change to one must be mirrored in the other.
 */
package com.soldania.feature.network.data.model.finance.reimbursement.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReimbursementDetailOutput(
    @Json(name = "status") val status: String,
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "ctaStatus") val ctaStatus: String,
    @Json(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null,
    @Json(name = "documents") val documents: List<DocumentOutput>
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(ctaStatus)
        // A leading 0 or 1 tells the reader whether a DSBlocInfoOutput body follows.
        if (blocInfo == null) { dest.writeInt(0) } else { dest.writeInt(1); blocInfo.writeToParcel(dest, flags) }
        // The count goes first so the reader knows how many DocumentOutput entries to read back.
        dest.writeInt(documents.size); documents.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimbursementDetailOutput> = object : Parcelable.Creator<ReimbursementDetailOutput> {
            override fun createFromParcel(parcel: Parcel): ReimbursementDetailOutput {
                // The non-null assertions throw if the parcel holds null where writeToParcel put
                // one of the five non-null strings.
                val status = parcel.readString()!!
                val type = parcel.readString()!!
                val title = parcel.readString()!!
                val subtitle = parcel.readString()!!
                val ctaStatus = parcel.readString()!!
                val blocInfo = if (parcel.readInt() == 0) null else DSBlocInfoOutput.CREATOR.createFromParcel(parcel)
                val featuresSize = parcel.readInt()
                // Presized to the written count; for example a count of 3 reads three
                // DocumentOutput values in a row, each through DocumentOutput.CREATOR.
                val documents = ArrayList<DocumentOutput>(featuresSize)
                for (i in 0 until featuresSize) documents.add(DocumentOutput.CREATOR.createFromParcel(parcel))
                return ReimbursementDetailOutput(status, type, title, subtitle, ctaStatus, blocInfo, documents)
            }

            override fun newArray(size: Int): Array<ReimbursementDetailOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
