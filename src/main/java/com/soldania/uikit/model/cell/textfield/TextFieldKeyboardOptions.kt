/*
 * Carries a text field cell's capitalization, keyboard type and IME action across a Parcel by
 * writing each enum constant's name as a string and rebuilding it with valueOf in the private
 * constructor.
 */
package com.soldania.uikit.model.cell.textfield

import android.os.Parcel
import android.os.Parcelable

/**
 * Keyboard options of a text field cell; all unspecified by default.
 */
data class TextFieldKeyboardOptions(
    val capitalization: IziKeyboardCapitalization = IziKeyboardCapitalization.Unspecified,
    val keyboardType: IziKeyboardType = IziKeyboardType.Unspecified,
    val imeAction: IziImeAction = IziImeAction.Unspecified,
) : Parcelable {

    // Reads the three constants in the order writeToParcel writes them.
    private constructor(parcel: Parcel) : this(
        IziKeyboardCapitalization.valueOf(parcel.readString()!!),
        IziKeyboardType.valueOf(parcel.readString()!!),
        IziImeAction.valueOf(parcel.readString()!!),
    )

    /**
     * The write order must match the private constructor's read order; swapped lines would feed
     * one enum's name to another's valueOf, which either throws or silently mixes values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(capitalization.name)
        parcel.writeString(keyboardType.name)
        parcel.writeString(imeAction.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextFieldKeyboardOptions> {
            // Goes through the private constructor, the only reader of the format that
            // writeToParcel produces.
            override fun createFromParcel(parcel: Parcel) = TextFieldKeyboardOptions(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TextFieldKeyboardOptions>(size)
        }
    }
}
