/*
 * Models one slider row as an immutable parcelable value. It carries the current value and step, a
 * value range, three labels, a resource id, a payload and accessibility info. By default the
 * slider has value 0, step 1 and a 0 to 100 range. Most fields override SliderItem directly, and
 * indent maps to resId. The id delegate is picked from payload, resId or value. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because Parcel reads purely by
 * position. equals and hashCode cover all nine constructor fields.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.SliderItem
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable
import range.ValueRange
import range.ValueRanges

/** A serializable implementation of the [SliderItem] interface. */
class SliderStemCell(
    override val value: Int = 0,
    override val step: Int = 1,
    override val valueRange: ValueRange = ValueRanges.of(0f, 100f),
    override val label: CharSequence = "",
    override val minLabel: CharSequence? = null,
    override val maxLabel: CharSequence? = null,
    private val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo?
) : AbstractRowItem(), SliderItem, Parcelable {

    /**
     * Branches are tried in order. For example, a non-Identifiable payload, resId 0 and value 40
     * gives fromPayload(40), so the id here follows the slider value.
     */
    override val id: String by when {
        payload is Identifiable -> IdDelegates.fromId(payload)
        resId != 0 -> IdDelegates.fromPayload(resId)
        else -> IdDelegates.fromPayload(value)
    }

    override val indent: Int
        get() = resId

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SliderStemCell> {
            override fun createFromParcel(parcel: Parcel): SliderStemCell {
                // Reads follow the write order exactly: value, step, range, label, minLabel,
                // maxLabel, resId, payload, then the flagged info.
                val value = parcel.readInt()
                val step = parcel.readInt()
                // readValue rebuilds whatever type writeValue recorded, and it uses this class
                // loader to locate that type. The cast then requires that the stored object is a
                // ValueRange.
                val valueRange = parcel.readValue(SliderStemCell::class.java.classLoader) as ValueRange
                val label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val minLabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val maxLabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val resId = parcel.readInt()
                val payload = parcel.readParcelable<Parcelable>(SliderStemCell::class.java.classLoader)
                // A 0 flag means the info was null and nothing follows. Any other value hands the
                // following bytes to RowBasicAccessibilityInfo's creator.
                val accessibilityInfo = when (parcel.readInt()) {
                    0 -> null
                    else -> RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                }
                return SliderStemCell(
                    value = value,
                    step = step,
                    valueRange = valueRange,
                    label = label,
                    minLabel = minLabel,
                    maxLabel = maxLabel,
                    resId = resId,
                    payload = payload,
                    accessibilityInfo = accessibilityInfo
                )
            }

            override fun newArray(size: Int): Array<SliderStemCell?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(step)
        // writeValue tags the range with its runtime type, which is what lets readValue restore it
        // without a type-specific creator here.
        dest.writeValue(valueRange)
        TextUtils.writeToParcel(label, dest, flags)
        // The nullable labels go through the same TextUtils helper as label, keeping three
        // consecutive CharSequence entries that the reader takes in the same order.
        TextUtils.writeToParcel(minLabel, dest, flags)
        TextUtils.writeToParcel(maxLabel, dest, flags)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // 1 and the info are written when it is present, and only 0 when it is null, matching the
        // reader's flag test.
        accessibilityInfo?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SliderStemCell) return false

        if (value != other.value) return false
        if (step != other.step) return false
        if (valueRange != other.valueRange) return false
        if (label != other.label) return false
        if (minLabel != other.minLabel) return false
        if (maxLabel != other.maxLabel) return false
        if (resId != other.resId) return false
        if (payload != other.payload) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is chained with 31 over the same fields as equals, and each nullable field adds
        // 0 when null.
        var result = value.hashCode()
        result = 31 * result + step.hashCode()
        result = 31 * result + valueRange.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (minLabel?.hashCode() ?: 0)
        result = 31 * result + (maxLabel?.hashCode() ?: 0)
        result = 31 * result + resId.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SliderObdeRa(value=$value, step=$step, valueRange=$valueRange, " +
                "label=$label, minLabel=$minLabel, maxLabel=$maxLabel, resId=$resId, " +
                "payload=$payload, accessibilityInfo=$accessibilityInfo)"
    }
}
