/*
 * Defines a chip-style cell made of a resource id, a title and a list of chip values, which can be
 * flattened to and rebuilt from an Android Parcel. writeToParcel and the private constructor
 * behind CREATOR share one fixed field order, so any change to one must be matched in the other.
 * The id is derived from resId through IdDelegates.fromPayload.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cells.ChipCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

data class JobOfferSuggestionStemCardCell(
    override val resId: Int,
    override val title: CharSequence,
    override val chips: List<Any?> = emptyList(),
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val customState: List<Int> = emptyList(),
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : ChipCell, Parcelable {

    /**
     * Only resId is passed, so the title and chips play no part in the id.
     */
    override val id by IdDelegates.fromPayload(resId)

    // Reads the fields in the order written by writeToParcel
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        mutableListOf<Any?>().apply {
            // readValue uses this class loader to instantiate Parcelable or other class-based chip
            // values.
            val loader = JobOfferSuggestionStemCardCell::class.java.classLoader
            repeat(parcel.readInt()) { add(parcel.readValue(loader)) }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } },
        if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resId)
        // TextUtils.writeToParcel keeps parcelable spans of the title; the constructor reads it
        // with CHAR_SEQUENCE_CREATOR to match.
        TextUtils.writeToParcel(title, parcel, flags)
        parcel.writeInt(chips.size)
        // writeValue tags each element with its type, so every chip must be a type that Parcel
        // supports, or writeValue throws; null entries are allowed.
        chips.forEach { parcel.writeValue(it) }
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(customState.size)
        customState.forEach { parcel.writeInt(it) }
        // The marker scheme is the same as for accessibility info: 1 followed by the data when
        // present, or a lone 0 when null.
        accessibilityInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOfferSuggestionStemCardCell> {
            override fun createFromParcel(parcel: Parcel) = JobOfferSuggestionStemCardCell(parcel)
            override fun newArray(size: Int) = arrayOfNulls<JobOfferSuggestionStemCardCell>(size)
        }
    }
}
