/*
 * Describes a form cell for files: an optional payload, a list of chips, a call-to-action title
 * and enabled flag, and optional accessibility info. writeToParcel and createFromParcel must keep
 * the same field order. The chip list is length-prefixed, and the accessibility info is preceded
 * by a presence flag.
 */
package com.soldania.uikit.model.cell.stem.form

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.soldania.uikit.model.RowBasicAccessibilityInfo

import cellbase.BaseStemCell
import cellform.FormFileCell
import cellid.IdentifiablePayload
import cellid.defaultIdDelegate
import cellid.payloadIdDelegate

data class FormFileStemCell(
    override val payload: Parcelable?,
    override val chips: List<*>,
    override val ctaTitle: CharSequence,
    override val isCtaEnabled: Boolean,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : BaseStemCell(),
    FormFileCell, Parcelable {

    // The id comes from the payload when it carries one, otherwise from the default delegate.
    override val id: String by if (payload is IdentifiablePayload) payloadIdDelegate(payload) else defaultIdDelegate()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(payload, flags)
        // The chip count comes first so the reader knows how many writeValue entries follow, and
        // an empty list writes just 0. Each chip has to be a type that Parcel.writeValue supports.
        dest.writeInt(chips.size)
        for (chip in chips) {
            dest.writeValue(chip)
        }
        // TextUtils writes the CharSequence together with its spans, and CHAR_SEQUENCE_CREATOR
        // reads it back.
        TextUtils.writeToParcel(ctaTitle, dest, flags)
        dest.writeInt(if (isCtaEnabled) 1 else 0)
        if (accessibilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The info is written inline rather than with writeParcelable, so no class name
            // precedes it and the reader calls RowBasicAccessibilityInfo.CREATOR directly.
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormFileStemCell> {
        override fun createFromParcel(parcel: Parcel): FormFileStemCell {
            val payload: Parcelable? = parcel.readParcelable(FormFileStemCell::class.java.classLoader)
            val size = parcel.readInt()
            val chips = ArrayList<Any?>(size)
            repeat(size) {
                chips.add(parcel.readValue(FormFileStemCell::class.java.classLoader))
            }
            return FormFileStemCell(
                payload,
                chips,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FormFileStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
