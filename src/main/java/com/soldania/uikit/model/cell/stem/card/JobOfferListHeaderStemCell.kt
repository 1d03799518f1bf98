/*
 * Holds the header of a job offer list (keyword and label texts, filter chips and optional
 * accessibility info) and identifies it by a resource id. It extends no base row class. It
 * rebuilds itself through a private Parcel constructor, which the anonymous CREATOR calls. That
 * constructor must read resId, the two texts, the chip count and chips, then the flagged
 * accessibility info, exactly as writeToParcel writes them.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.joboffer.JobOfferListHeaderCell
import app.ui.row.ChatCategoryCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

data class JobOfferListHeaderStemCell(
    val resId: Int,
    override val keyword: CharSequence,
    override val label: CharSequence,
    override val filterChips: List<ChatCategoryCell>,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : JobOfferListHeaderCell, Parcelable {

    override val id by IdDelegates.fromPayload(resId)

    // Reads the fields in the order written by writeToParcel
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        mutableListOf<ChatCategoryCell>().apply {
            // The class loader lets readValue find the chip classes when it rebuilds them.
            val loader = JobOfferListHeaderStemCell::class.java.classLoader
            repeat(parcel.readInt()) {
                // readValue returns Any?, and the cast throws ClassCastException if an entry is
                // not a ChatCategoryCell.
                add(parcel.readValue(loader) as ChatCategoryCell)
            }
        },
        if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resId)
        TextUtils.writeToParcel(keyword, parcel, flags)
        TextUtils.writeToParcel(label, parcel, flags)
        parcel.writeInt(filterChips.size)
        // writeValue tags each chip with its type before its data, which is what lets readValue
        // rebuild it. A chip of a type writeValue cannot handle makes writing fail.
        filterChips.forEach { parcel.writeValue(it) }
        // When info is present, let returns the Unit from writeToParcel, which is non-null, so the
        // elvis branch writes 0 only when the info is null.
        accessibilityInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOfferListHeaderStemCell> {
            override fun createFromParcel(parcel: Parcel) = JobOfferListHeaderStemCell(parcel)
            override fun newArray(size: Int) = arrayOfNulls<JobOfferListHeaderStemCell>(size)
        }
    }
}
