/*
 * Holds the data for one application card (title, city, salary, action labels, progress counts,
 * flags, custom state and optional accessibility info) and lets Android pass it through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the nested creator reads them back in that
 * same order to rebuild an equal instance. The companion exposes that creator as CREATOR for the
 * framework to find. The id comes from the payload when it is Identifiable, so it follows the
 * payload rather than the card's display text.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable
import stemcard.StemCardCell

data class ApplicationToBeCompletedStemCardCell(
        override val payload: Parcelable? = null,
        override val title: CharSequence,
        override val city: CharSequence,
        override val salary: CharSequence,
        override val actionLabel: CharSequence,
        override val actionSublabel: CharSequence,
        override val actionsToPerform: Int,
        override val actionTotal: Int,
        override val isClickable: Boolean = true,
        override val isEnabled: Boolean = true,
        override val customState: List<Number> = emptyList(),
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : StemCardCell, Parcelable {

    // Uses the payload's own id when it has one, otherwise a generic id
    override val id: String by (if (payload is Identifiable) IdDelegates.fromId(payload) else IdDelegates.byHashCode())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel field for field, or
        // every later value is read from the wrong position.
        dest.writeParcelable(payload, flags)
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(city, dest, flags)
        TextUtils.writeToParcel(salary, dest, flags)
        TextUtils.writeToParcel(actionLabel, dest, flags)
        TextUtils.writeToParcel(actionSublabel, dest, flags)
        dest.writeInt(actionsToPerform)
        dest.writeInt(actionTotal)
        // Booleans are stored as 1 or 0, and the creator turns any non-zero int back into true.
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        // The count is written before the items so the reader knows how many ints follow; for
        // example, [3, 7.9] is written as 2, 3, 7.
        dest.writeInt(customState.size)
        customState.forEach {
            dest.writeInt(it.toInt())
        }
        accessibilityInfo.also {
            // A 0 or 1 marker is written before the optional info so the reader knows whether to
            // parse it or use null.
            dest.writeInt(if(it == null) 0 else 1)
            it?.writeToParcel(dest, flags)
        }
    }

    class ApplicationToBeCompletedStemCardCellCreator: Parcelable.Creator<ApplicationToBeCompletedStemCardCell> {
        override fun createFromParcel(parcel: Parcel): ApplicationToBeCompletedStemCardCell = ApplicationToBeCompletedStemCardCell(
                payload = parcel.readParcelable(ApplicationToBeCompletedStemCardCell::class.java.classLoader),
                title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                city = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                salary = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                actionLabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                actionSublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                actionsToPerform = parcel.readInt(),
                actionTotal = parcel.readInt(),
                isClickable = parcel.readInt() != 0,
                isEnabled = parcel.readInt() != 0,
                customState = mutableListOf<Number>().apply {
                    // Reads the count written by writeToParcel, then exactly that many ints, so
                    // the restored list holds Int values.
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                accessibilityInfo = if(parcel.readInt() != 0) RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<ApplicationToBeCompletedStemCardCell?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationToBeCompletedStemCardCell> = ApplicationToBeCompletedStemCardCellCreator()
    }
}
