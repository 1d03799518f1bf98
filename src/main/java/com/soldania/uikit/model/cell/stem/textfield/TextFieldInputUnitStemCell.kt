/*
 * Describes one unit option for a number field: the displayed text, a description and an input id,
 * plus a resource id, payload and accessibility info. The TextContentModel getters expose these,
 * with getTitle returning the input id. TextFieldNumberUnitStemCell keeps a list of these cells
 * and parcels them with writeValue, which ends up calling the writeToParcel and CREATOR here, both
 * of which keep one field order.
 */
package com.soldania.uikit.model.cell.stem.textfield

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable
import app.ui.row.AbstractRowItem
import app.uimodel.TextContentModel

data class TextFieldInputUnitStemCell(
    private val text: CharSequence,
    private val description: CharSequence,
    private val inputId: CharSequence,
    val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), TextContentModel, Parcelable {

    /**
     * A unit option has no checked state.
     */
    override val isChecked: Boolean? get() = null

    override fun getText(): CharSequence = text

    override fun getDescription(): CharSequence = description

    // A unit is picked by its id, which the number cell matches against its selected value.
    override fun getTitle(): CharSequence = inputId

    // Identity comes from an identifiable payload, else from the resource id, else from the text
    override val id by if (payload is Identifiable) {
        IdDelegates.fromId(payload)
    } else if (resId != 0) {
        // A resId of 0 means none, so the displayed text gives the id.
        IdDelegates.fromPayload(resId)
    } else {
        IdDelegates.fromPayload(text)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, parcel, flags)
        TextUtils.writeToParcel(description, parcel, flags)
        // The input id is written after the text and description, and the reader reads it third as
        // well.
        TextUtils.writeToParcel(inputId, parcel, flags)
        parcel.writeInt(resId)
        parcel.writeParcelable(payload, flags)
        // A 0 or 1 flag comes before the accessibility block so the reader knows whether one
        // follows.
        if(accessibilityInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accessibilityInfo!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * As a companion named CREATOR, this object is the static creator that Parcel looks up.
     */
    companion object CREATOR: Parcelable.Creator<TextFieldInputUnitStemCell> {
        override fun createFromParcel(parcel: Parcel): TextFieldInputUnitStemCell {
            return TextFieldInputUnitStemCell(
                text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                inputId = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                resId = parcel.readInt(),
                payload = parcel.readParcelable(TextFieldInputUnitStemCell::class.java.classLoader),
                accessibilityInfo = if(parcel.readInt() == 0) { null } else { RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<TextFieldInputUnitStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
