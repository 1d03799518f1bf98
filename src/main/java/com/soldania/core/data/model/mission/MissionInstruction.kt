/*
 * Describes one instruction of type document, link or risk, with an acknowledgement status, an
 * optional link and an optional attached document. It parcels the fields in declaration order,
 * with a 0/1 presence flag ahead of the document. isPdf checks the link's extension first and
 * falls back to the attached document.
 */
package com.soldania.core.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import identity.Identifiable

data class MissionInstruction(
    override val id: String,
    val type: Type,
    val status: Status,
    val title: String,
    val link: String?,
    val document: Document?
) : Parcelable, Identifiable {
    enum class Type {
        DOCUMENT, LINK, RISK
    }

    /**
     * A link ending in a pdf extension, in any letter case, decides the answer. Otherwise the
     * result comes from the document's file, and it is false when the document or its file is
     * absent.
     */
    fun isPdf(): Boolean {
        // For "guide.PDF", the text after the last dot is "PDF", which lowercases to "pdf", so the
        // result is true. A link with no dot yields the whole link, which matches only if the link
        // is exactly "pdf".
        if(link?.substringAfterLast('.')?.lowercase() == "pdf")
            return true

        return document?.file?.isPdf ?: false;
    }

    enum class Status {
        ACKNOWLEDGEABLE, ACKNOWLEDGED, NONE
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Type.valueOf(parcel.readString()!!),
        Status.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Document.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeString(status.name)
        parcel.writeString(title)
        // A null link is written as a null string, and the constructor keeps it nullable instead
        // of asserting.
        parcel.writeString(link)
        if (document == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            document.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MissionInstruction> {
        override fun createFromParcel(parcel: Parcel): MissionInstruction {
            return MissionInstruction(parcel)
        }

        override fun newArray(size: Int): Array<MissionInstruction?> {
            return arrayOfNulls(size)
        }
    }
}
