/*
 * Describes a multi-select form cell holding a list of choices, custom state ints, clickable and
 * enabled flags, a resource id and an optional payload. Its id is taken from the first available
 * source. The Parcel form length-prefixes both lists before the scalar fields.
 */
package com.soldania.uikit.model.cell.stem.form

import android.os.Parcel
import android.os.Parcelable

import cellbase.BaseStemCell
import cellform.FormMultiSelectCell
import cellid.IdentifiablePayload
import cellid.payloadIdDelegate
import cellid.valueIdDelegate

data class FormMultiSelectStemCell(
    override val choices: List<*>,
    override val customState: List<Int> = listOf(),
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val resId: Int = 0,
    override val payload: Parcelable? = null
) : BaseStemCell(),
    FormMultiSelectCell, Parcelable {

    // The id comes from the payload when it carries one, else from the resource id, else from the choices.
    override val id: String by if (payload is IdentifiablePayload) {
        payloadIdDelegate(payload)
    } else if (resId != 0) {
        valueIdDelegate(resId)
    } else {
        // This branch is reached only when the payload is not an IdentifiablePayload and resId is
        // 0, its default, so a cell built from choices alone is identified by the list itself.
        valueIdDelegate(choices)
    }

    /**
     * Each list is written as a count followed by its elements. Choices [a, b] with an empty
     * customState produce 2, a, b, 0 before the flags, and createFromParcel reads them back in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(choices.size)
        for (choice in choices) {
            dest.writeValue(choice)
        }
        dest.writeInt(customState.size)
        for (state in customState) {
            dest.writeInt(state)
        }
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(resId)
        // The payload is written last, so it is read last, using this class's class loader.
        dest.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormMultiSelectStemCell> {
        override fun createFromParcel(parcel: Parcel): FormMultiSelectStemCell {
            val choicesSize = parcel.readInt()
            val choices = ArrayList<Any?>(choicesSize)
            repeat(choicesSize) {
                choices.add(parcel.readValue(FormMultiSelectStemCell::class.java.classLoader))
            }
            val customStateSize = parcel.readInt()
            val customState = ArrayList<Int>(customStateSize)
            repeat(customStateSize) {
                customState.add(parcel.readInt())
            }
            return FormMultiSelectStemCell(
                choices,
                customState,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable(FormMultiSelectStemCell::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FormMultiSelectStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
