/*
 * Describes a single-line text input form cell with an optional payload, a current value, a hint,
 * optional min and max bounds and an input type, and flattens all of it into a Parcel and back.
 * writeToParcel and createFromParcel share one fixed field order, and each nullable int is
 * preceded by a presence flag.
 */
package com.soldania.uikit.model.cell.stem.form

import android.os.Parcel
import android.os.Parcelable

import com.soldania.uikit.model.FormBasicTextInputType

import cellbase.BaseStemCell
import cellform.FormBasicTextInputCell
import cellid.IdentifiablePayload
import cellid.defaultIdDelegate
import cellid.payloadIdDelegate

data class FormBasicTextInputStemCell(
    override val payload: Parcelable?,
    override val value: String?,
    override val hint: String,
    val min: Int? = null,
    override val max: Int? = null,
    override val inputType: FormBasicTextInputType = FormBasicTextInputType.DEFAULT_TEXT
) : BaseStemCell(),
    FormBasicTextInputCell, Parcelable {

    // The id comes from the payload when it carries one, otherwise from the default delegate.
    override val id: String by if (payload is IdentifiablePayload) payloadIdDelegate(payload) else defaultIdDelegate()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(payload, flags)
        dest.writeString(value)
        dest.writeString(hint)
        // Nullable ints are written as a flag and then the value: min = 5 writes 1, 5, while null
        // writes only 0, so the reader knows whether a second int follows.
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
        // The enum travels by constant name, so renaming a FormBasicTextInputType constant stops
        // older parcels from being read by valueOf.
        dest.writeString(inputType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormBasicTextInputStemCell> {
        override fun createFromParcel(parcel: Parcel): FormBasicTextInputStemCell {
            // Kotlin evaluates these arguments left to right, which keeps the inline reads in the
            // written order. The hint is read with !! because writeToParcel always writes a
            // non-null String for it.
            return FormBasicTextInputStemCell(
                parcel.readParcelable(FormBasicTextInputStemCell::class.java.classLoader),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                FormBasicTextInputType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FormBasicTextInputStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
