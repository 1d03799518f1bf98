/*
 * Checkable row item holding a text and an optional link string, written to and read from a Parcel
 * by hand. writeToParcel and the private Parcel constructor must use one field order. That order
 * is text, linkString, the customState count and its values, the checked flag, resId, payload, and
 * a presence marker followed by the accessibility info. CREATOR exposes the Parcel constructor for
 * unmarshalling, so adding a field means changing both sides in the same position.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.Identifiable
import identity.IdDelegates
import app.ui.row.AbstractRowItem
import app.ui.row.CheckableCell

data class AcknowledgeTextStemCell(
    override val text: CharSequence,
    override val linkString: CharSequence?,
    override val customState: List<Number>,
    override val isChecked: Boolean,
    override val resId: Int,
    override val payload: Parcelable?,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : AbstractRowItem(), CheckableCell, Parcelable {

    // The id comes from an identifiable payload, else from the resource, else from the text
    override val id: String by if(payload is Identifiable) IdDelegates.fromId(payload)
                      else if(resId != 0) IdDelegates.fromPayload(resId)
                      else IdDelegates.fromPayload(text)

    private constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        arrayListOf<Number>().apply {
            // The count written first bounds the loop; a count of 0 gives the empty range 1..0, so
            // no values are read.
            for (i in 1..parcel.readInt()) {
                this.add(parcel.readInt())
            }
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readParcelable<Parcelable>(AcknowledgeTextStemCell::class.java.classLoader),
        if (parcel.readInt() != 0) {
            RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, parcel, flags)
        TextUtils.writeToParcel(linkString, parcel, flags)
        parcel.writeInt(customState.size)
        for (item in customState) {
            // Each Number is narrowed with toInt(), so a state of 2.7 is read back as the Int 2.
            parcel.writeInt(item.toInt())
        }
        parcel.writeInt(if(isChecked) 1 else 0)
        parcel.writeInt(resId)
        parcel.writeParcelable(payload, flags)
        // also returns the non-null info, so the elvis branch writes the 0 marker only when
        // accessibilityInfo is null. The constructor checks that marker before reading the info.
        accessibilityInfo?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AcknowledgeTextStemCell> {
            override fun createFromParcel(parcel: Parcel) = AcknowledgeTextStemCell(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AcknowledgeTextStemCell>(size)
        }
    }
}
