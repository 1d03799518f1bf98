/*
 * Holds the data for one card row on the contact home page: a ContactHour payload, an optional
 * resource id, a title, a text, a contact status and optional accessibility info. The row can be
 * parcelled. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Equality and hashing use all six fields, and the row id comes from resId or title.
 */
package com.soldania.feature.chatbot.contact.home.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.chat.ContactHour
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import app.ui.row.AbstractRowItem

class ContactHomePageCardCell(
    override val payload: ContactHour,
    val resId: Int = 0,
    val title: CharSequence,
    val text: CharSequence,
    val status: ContactHour.ContactStatus,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), Parcelable {

    override val isChecked: Boolean? get() = null

    companion object CREATOR : Parcelable.Creator<ContactHomePageCardCell> {
        override fun createFromParcel(parcel: Parcel) = ContactHomePageCardCell(
            parcel.readParcelable(ContactHomePageCardCell::class.java.classLoader)!!,
            parcel.readInt(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            ContactHour.ContactStatus.valueOf(parcel.readString()!!),
            parcel.readParcelable(ContactHomePageCardCell::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<ContactHomePageCardCell?>(size)
    }

    // Identified by the resource id when one is set, else by the title
    override val id: String by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.fromPayload(
        title
    )

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactHomePageCardCell) return false

        if (payload != other.payload) return false
        if (resId != other.resId) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (status != other.status) return false

        return accessibilityInfo == other.accessibilityInfo
    }

    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + resId
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + status.hashCode()
        // A null accessibilityInfo adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContactHomePageCardCell(payload=$payload, resId=$resId, title=$title, text=$text, status=$status, accessibilityInfo=$accessibilityInfo)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(payload, flags)
        dest.writeInt(resId)
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(text, dest, flags)
        // Writing the name instead of the ordinal keeps parcels readable if constants are
        // reordered, but not if one is renamed.
        dest.writeString(status.name)
        dest.writeParcelable(accessibilityInfo, flags)
    }
}
