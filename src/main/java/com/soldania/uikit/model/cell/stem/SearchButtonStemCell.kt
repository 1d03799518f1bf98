/*
 * Models one search-button row as an immutable value that can be written to a Parcel and rebuilt
 * from it. The constructor stores the label, custom state, two flags, a resource id, a payload and
 * accessibility info. The row interfaces read these through getters, with indent returning resId,
 * isExpandable returning clickable and subItems returning customState. Parcel stores no field
 * names, so writeToParcel and CREATOR.createFromParcel must write and read the fields in the same
 * order. equals and hashCode cover the same seven fields, so two cells built from equal values
 * compare and hash alike.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import row.SearchButtonItem
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable

class SearchButtonStemCell(
    private val label: CharSequence,
    private val customState: List<Number> = emptyList(),
    private val clickable: Boolean = true,
    private val enabled: Boolean = true,
    private val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), SearchButtonItem, Parcelable {

    /**
     * The first matching branch picks the id delegate: an Identifiable payload wins, then a
     * nonzero resId, then the label. For example, payload null, resId 0 and label "Search" gives
     * fromPayload("Search").
     */
    override val id: String by when {
        payload is Identifiable -> IdDelegates.fromId(payload)
        resId != 0 -> IdDelegates.fromPayload(resId)
        else -> IdDelegates.fromPayload(label)
    }

    override val indent: Int get() = resId
    override val isExpandable: Boolean get() = clickable
    override val isEnabled: Boolean get() = enabled
    override fun getLabel(): CharSequence = label
    override val subItems: List<Number> get() = customState

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchButtonStemCell> {
            override fun createFromParcel(parcel: Parcel): SearchButtonStemCell {
                val label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                // The list size is written ahead of the elements, and the loop reads exactly that
                // many ints, so an empty list costs a single 0.
                val size = parcel.readInt()
                val customState = ArrayList<Number>(size)
                for (i in 0 until size) {
                    // Elements come back as Int boxed as Number, because writeToParcel stores each
                    // element through toInt().
                    customState.add(parcel.readInt())
                }
                // Booleans travel as ints, and any nonzero value reads back as true.
                val isClickable = parcel.readInt() != 0
                val isEnabled = parcel.readInt() != 0
                val resId = parcel.readInt()
                val payload = parcel.readParcelable<Parcelable>(SearchButtonStemCell::class.java.classLoader)
                // A presence flag comes before the accessibility info. On 0 the info is null and
                // nothing more is read; otherwise RowBasicAccessibilityInfo's own creator reads
                // its fields from the same position.
                val accessibilityInfo = when (parcel.readInt()) {
                    0 -> null
                    else -> RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                }
                return SearchButtonStemCell(
                    label = label,
                    customState = customState,
                    clickable = isClickable,
                    enabled = isEnabled,
                    resId = resId,
                    payload = payload,
                    accessibilityInfo = accessibilityInfo
                )
            }

            override fun newArray(size: Int): Array<SearchButtonStemCell?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is label, list size, list elements, clickable, enabled, resId,
        // payload, then the flag and the info. createFromParcel reads back in exactly this
        // sequence.
        TextUtils.writeToParcel(label, dest, flags)
        dest.writeInt(customState.size)
        customState.forEach {
            dest.writeInt(it.toInt())
        }
        dest.writeInt(if (clickable) 1 else 0)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // also returns its non-null receiver, so the elvis branch runs only when accessibilityInfo
        // is null and then writes the 0 flag.
        accessibilityInfo?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SearchButtonStemCell) return false

        if (label != other.label) return false
        if (customState != other.customState) return false
        if (clickable != other.clickable) return false
        if (enabled != other.enabled) return false
        if (resId != other.resId) return false
        if (payload != other.payload) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are combined with the usual 31-multiplier chain over the same fields equals
        // checks, and a null payload or null info adds 0.
        var result = label.hashCode()
        result = 31 * result + customState.hashCode()
        result = 31 * result + clickable.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + resId.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchButtonObdeRa(label=$label, customState=$customState, isClickable=$clickable, " +
                "isEnabled=$enabled, resId=$resId, payload=$payload, accessibilityInfo=$accessibilityInfo)"
    }
}
