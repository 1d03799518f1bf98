/*
 * Defines an immutable, button-style cell that holds job offer card content and can be flattened
 * into an Android Parcel and rebuilt from one. writeToParcel writes the fields in a fixed order,
 * and the private Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Its id comes from the payload when the payload is Identifiable, and otherwise from the hash
 * code.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import cells.ButtonCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.card.JobOfferCardContent
import identity.Identifiable
import identity.IdDelegates

data class JobOfferStemCardCell(
    override val payload: Parcelable? = null,
    override val content: JobOfferCardContent,
    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val customState: List<Int> = emptyList(),
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : ButtonCell, Parcelable {

    /**
     * The delegate is chosen once, at construction: an Identifiable payload supplies the id, while
     * any other payload, or null, falls back to the hash code.
     */
    override val id by if (payload is Identifiable) IdDelegates.fromId(payload) else IdDelegates.byHashCode()

    // Reads the fields in the order written by writeToParcel
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(JobOfferStemCardCell::class.java.classLoader),
        JobOfferCardContent.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } },
        if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(payload, flags)
        content.writeToParcel(parcel, flags)
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
        // The size prefix tells the reader how many ints follow; for example, [3, 7] is written as
        // 2, 3, 7.
        parcel.writeInt(customState.size)
        customState.forEach { parcel.writeInt(it) }
        // A 1 or 0 marker comes before the optional accessibility info so the reader knows whether
        // to call its CREATOR; null writes only 0.
        accessibilityInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOfferStemCardCell> {
            override fun createFromParcel(parcel: Parcel) = JobOfferStemCardCell(parcel)
            override fun newArray(size: Int) = arrayOfNulls<JobOfferStemCardCell>(size)
        }
    }
}
