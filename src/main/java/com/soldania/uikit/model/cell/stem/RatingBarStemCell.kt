/*
 * Holds a rating row's resource id, current star value, private star count and optional
 * accessibility info. It parcels them in that order, with a 0/1 flag before the accessibility
 * info. equals, hashCode and toString are hand-written over the same four values, and the CREATOR
 * companion rebuilds the cell by reading them back in the write order.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import row.RatingBarCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

class RatingBarStemCell(
    override val resId: Int,
    override val starValue: Int,
    private val starNumber: Int,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : AbstractRowItem(), RatingBarCell, Parcelable {

    // Id taken from the resource id, else generated
    override val id: String by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byHashCode()

    override fun describeContents() = 0

    /**
     * starNumber is private but still written, so a round trip keeps the star count, which equals
     * and hashCode also take into account.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(resId)
        writeInt(starValue)
        writeInt(starNumber)

        // Null accessibility info writes only 0. Otherwise 1 precedes the info's own fields, and
        // the reader checks for non-zero before calling RowBasicAccessibilityInfo.CREATOR.
        accessibilityInfo?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingBarStemCell) return false
        if (resId != other.resId) return false
        if (starValue != other.starValue) return false
        if (starNumber != other.starNumber) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = 31 * result + starValue.hashCode()
        result = 31 * result + starNumber.hashCode()
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RatingBarObdeRa(resId=$resId, starValue=$starValue, starNumber=$starNumber, accessibilityInfo=$accessibilityInfo)"

    companion object CREATOR : Parcelable.Creator<RatingBarStemCell> {

        override fun createFromParcel(parcel: Parcel) = RatingBarStemCell(
            resId = parcel.readInt(),
            starValue = parcel.readInt(),
            starNumber = parcel.readInt(),
            accessibilityInfo = if (parcel.readInt() != 0) RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<RatingBarStemCell>(size)
    }
}
