/*
 * Models a numeric text field with a selectable unit: text, label, a list of unit cells, an
 * optional default unit key, a float flag and an optional right accessory text.
 * SelectableListModel reads these under other names: getSelectedLabel returns the accessory text,
 * getSelectedValue the default unit and isSelectable the float flag. writeToParcel and CREATOR
 * move the fields in one fixed order, writing the units as generic values.
 */
package com.soldania.uikit.model.cell.stem.textfield

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable
import app.ui.row.AbstractRowItem
import app.uimodel.SelectableListModel
import com.soldania.uikit.model.LabelLinks

data class TextFieldNumberUnitStemCell(
    private val text: CharSequence,
    private val label: CharSequence,
    private val units: List<TextFieldInputUnitStemCell>,
    private val defaultUnit: String? = null,
    private val isFloat: Boolean,
    private val rightAccessoryText: CharSequence?,
    val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), SelectableListModel, Parcelable {

    override val isChecked: Boolean? get() = null

    override fun getText(): CharSequence = text

    override fun getDescription(): CharSequence = label

    override fun getLinks(): LabelLinks? = null

    /**
     * The selected label is the accessory text passed in, not taken from any unit.
     */
    override fun getSelectedLabel(): CharSequence? = rightAccessoryText

    // Decimals are typed only in a float field.
    override fun isSelectable(): Boolean = isFloat

    /**
     * Returns the default unit key, or null when none was given.
     */
    override fun getSelectedValue(): String? = defaultUnit

    override fun getUnits(): List<TextFieldInputUnitStemCell> = units

    // Identity comes from an identifiable payload, else from the resource id, else from the text
    override val id by if (payload is Identifiable) {
        IdDelegates.fromId(payload)
    } else if (resId != 0) {
        IdDelegates.fromPayload(resId)
    } else {
        IdDelegates.fromPayload(text)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, parcel, flags)
        TextUtils.writeToParcel(label, parcel, flags)
        // Writes the count, then each unit with writeValue, which tags the value with its type so
        // that readValue can rebuild it.
        parcel.writeInt(units.size)
        units.forEach {
            parcel.writeValue(it)
        }
        // writeString accepts null and readString returns it as null, so no flag is needed.
        parcel.writeString(defaultUnit)
        parcel.writeInt(if(isFloat) {1} else {0})
        // TextUtils records null, so a missing accessory text round-trips as null.
        TextUtils.writeToParcel(rightAccessoryText, parcel, flags)
        parcel.writeInt(resId)
        parcel.writeParcelable(payload, flags)
        // A 0 or 1 flag comes before the accessibility block.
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

    companion object CREATOR: Parcelable.Creator<TextFieldNumberUnitStemCell> {
        override fun createFromParcel(parcel: Parcel): TextFieldNumberUnitStemCell {
            val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            // The count decides how many values follow. MutableList calls readValue that many
            // times, in order.
            val count = parcel.readInt()
            // The cast to List is unchecked, so element types are checked only when a unit is
            // later used as TextFieldInputUnitStemCell.
            @Suppress("UNCHECKED_CAST")
            val units = MutableList(count) {
                // This class's loader is used to resolve the class name that writeValue stored for
                // each unit.
                parcel.readValue(TextFieldNumberUnitStemCell::class.java.classLoader)
            } as List<TextFieldInputUnitStemCell>
            val defaultUnit = parcel.readString()
            val isFloat = parcel.readInt() != 0
            val rightAccessoryText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val resId = parcel.readInt()
            val payload = parcel.readParcelable<Parcelable>(TextFieldNumberUnitStemCell::class.java.classLoader)
            // 0 means writeToParcel wrote no accessibility block.
            val isNull = parcel.readInt() == 0
           val accessibilityInfo = if(isNull) {
               null
           } else {
               RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
           }
            // Named arguments here make the constructor call independent of the read order above.
            return TextFieldNumberUnitStemCell(
                text = text,
                label = label,
                units = units,
                defaultUnit = defaultUnit,
                isFloat = isFloat,
                rightAccessoryText = rightAccessoryText,
                resId = resId,
                payload = payload,
                accessibilityInfo = accessibilityInfo
            )
        }

        override fun newArray(size: Int): Array<TextFieldNumberUnitStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
