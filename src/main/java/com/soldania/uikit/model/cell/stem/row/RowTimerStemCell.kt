/*
 * Immutable model of a timer row: elapsed time and total duration, an animation resource, a label
 * for the running state and one for once it has finished, plus accessibility info. The constructor
 * is private, so instances come only from code inside the class, such as CellCreator, which
 * rebuilds a cell from a Parcel in the order writeToParcel wrote it. equals and hashCode are
 * written by hand over the same seven fields so that they agree.
 */
package com.soldania.uikit.model.cell.stem.row

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.IdRes
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes
import identity.IdDelegates
import obdera.BaseStemCell
import stemspec.TimerStemCellSpec

internal class RowTimerStemCell private constructor(
    @IdRes override val resId: Int,
    override val timeElapsed: Long,
    override val timeDuration: Long,
    override val animationRes: AnimationRes,
    override val label: CharSequence,
    override val labelWhenFinished: CharSequence,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : BaseStemCell(), TimerStemCellSpec, Parcelable {
    /**
     * A nonzero resId gives the id. A resId of 0 means there is none, and the id is taken from
     * IdDelegates.byHashCode instead.
     */
    override val id: String by if (resId != 0) {
        IdDelegates.fromPayload(resId)
    } else {
        IdDelegates.byHashCode()
    }

    override fun describeContents(): Int = 0

    /**
     * Compares every constructor field. The labels are compared with their own CharSequence
     * equals, so a String and a StringBuilder holding the same characters are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowTimerStemCell) return false

        if (resId != other.resId) return false
        // hashCode hashes the same times, so change both together.
        if (timeElapsed != other.timeElapsed) return false
        if (timeDuration != other.timeDuration) return false
        if (animationRes != other.animationRes) return false
        if (label != other.label) return false
        if (labelWhenFinished != other.labelWhenFinished) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    /**
     * Folds the fields with the multiplier 31 in the same order equals checks them. A null
     * accessibilityInfo contributes 0.
     */
    override fun hashCode(): Int {
        var result = resId.hashCode()
        result = result * 31 + timeElapsed.hashCode()
        result = result * 31 + timeDuration.hashCode()
        result = result * 31 + animationRes.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + labelWhenFinished.hashCode()
        result = result * 31 + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RowTimerObdeRa(resId=$resId, " +
                "timeElapsed=$timeElapsed, " +
                "timeDuration=$timeDuration, " +
                "animationRes=$animationRes, " +
                "label=$label, " +
                "labelWhenFinished=$labelWhenFinished, " +
                "accessibilityInfo=$accessibilityInfo)"
    }

    /**
     * The write order here (int, two longs, animation, two char sequences, flag plus info) is the
     * read order in CellCreator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeLong(timeElapsed)
        dest.writeLong(timeDuration)
        // AnimationRes writes its fields inline, without a class name, so the reader must call
        // AnimationRes.CREATOR directly.
        animationRes.writeToParcel(dest, flags)
        TextUtils.writeToParcel(label, dest, flags)
        TextUtils.writeToParcel(labelWhenFinished, dest, flags)
        if (accessibilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    /**
     * A named nested class can call the private constructor. CREATOR holds one instance of it.
     */
    class CellCreator : Parcelable.Creator<RowTimerStemCell> {
        override fun createFromParcel(parcel: Parcel): RowTimerStemCell {
            return RowTimerStemCell(
                resId = parcel.readInt(),
                timeElapsed = parcel.readLong(),
                timeDuration = parcel.readLong(),
                animationRes = AnimationRes.CREATOR.createFromParcel(parcel),
                label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                labelWhenFinished = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                accessibilityInfo = when (parcel.readInt()) {
                    0 -> null
                    else -> RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<RowTimerStemCell?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RowTimerStemCell> = CellCreator()
    }
}
