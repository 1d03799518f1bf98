/*
 * Describes a multi-line text input form cell with an optional payload, a value, min and max
 * bounds and a hint, all nullable. It round-trips the cell through a Parcel in one fixed field
 * order.
 */
package com.soldania.uikit.model.cell.stem.form

import android.os.Parcel
import android.os.Parcelable

import cellbase.BaseStemCell
import cellform.FormLongTextInputCell
import cellid.IdentifiablePayload
import cellid.defaultIdDelegate
import cellid.payloadIdDelegate

data class FormLongTextInputStemCell(
    override val payload: Parcelable?,
    override val value: String?,
    val min: Int?,
    override val max: Int?,
    override val hint: String?
) : BaseStemCell(),
    FormLongTextInputCell, Parcelable {

    // The id comes from the payload when it carries one, otherwise from the default delegate.
    override val id: String by if (payload is IdentifiablePayload) payloadIdDelegate(payload) else defaultIdDelegate()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(payload, flags)
        dest.writeString(value)
        // Each nullable int is written as a presence flag followed, if present, by the value: max
        // = 500 writes 1, 500, and null writes 0.
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(min)
        }
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(max)
        }
        dest.writeString(hint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormLongTextInputStemCell> {
        override fun createFromParcel(parcel: Parcel): FormLongTextInputStemCell {
            // Arguments are evaluated left to right, so the two flag-and-value pairs are read for
            // min and then for max, matching the write order. The hint is read last and may come
            // back null.
            return FormLongTextInputStemCell(
                parcel.readParcelable(FormLongTextInputStemCell::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FormLongTextInputStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
