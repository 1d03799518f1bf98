/*
 * Describes the screen shown before a capture: an optional illustration key, a title,
 * instructions, a main CTA and an optional dismiss CTA, and an optional confirmation sheet. Both
 * this class and the nested ConfirmBottomSheet are parcelled by hand. In each, the companion
 * CREATOR calls a Parcel constructor, which reads the fields in the exact order writeToParcel
 * writes them.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable

data class DocCaptureShowcaseConfig(
    val illustrationKey: String?,
    val title: String,
    val instructions: DocCaptureInstruction,
    val cta: String,
    val dismissCta: String?,
    val confirmBottomSheet: ConfirmBottomSheet?,
) : Parcelable {
    data class ConfirmBottomSheet(
        val title: String,
        val items: List<String>,
        val cta: String,
    ) : Parcelable {
        /**
         * Reads the title, the string list, then the CTA. Because of the !!, a parcel holding null
         * in any of these slots throws here.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeStringList(items)
            parcel.writeString(cta)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ConfirmBottomSheet> {
            override fun createFromParcel(parcel: Parcel): ConfirmBottomSheet {
                return ConfirmBottomSheet(parcel)
            }

            override fun newArray(size: Int): Array<ConfirmBottomSheet?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * illustrationKey and dismissCta are read without !!, because writeString stores null and
     * readString returns it. The instructions come from DocCaptureInstruction's own creator, and
     * the sheet is read only when its flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        DocCaptureInstruction.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) ConfirmBottomSheet(parcel) else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(illustrationKey)
        parcel.writeString(title)
        instructions.writeToParcel(parcel, flags)
        parcel.writeString(cta)
        parcel.writeString(dismissCta)
        // Writes either 1 followed by the sheet or a lone 0, which matches the flag test in the
        // Parcel constructor.
        confirmBottomSheet?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocCaptureShowcaseConfig> {
        override fun createFromParcel(parcel: Parcel): DocCaptureShowcaseConfig {
            return DocCaptureShowcaseConfig(parcel)
        }

        override fun newArray(size: Int): Array<DocCaptureShowcaseConfig?> {
            return arrayOfNulls(size)
        }
    }
}
