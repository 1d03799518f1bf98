/*
 * Describes a mission history card showing text, a description and an optional icon, with a
 * clickable flag, a private resource id, a payload and accessibility info. The resource id reaches
 * the base row only through indent, which the id rule also reads. writeToParcel and the anonymous
 * CREATOR handle the fields in constructor order, with a 1/0 flag before the accessibility info.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cell.ImageCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable
import app.ui.row.AbstractRowItem

data class MissionHistoryCardStemCell(
    override val text: CharSequence,
    override val description: CharSequence,
    override val icon: ImageData?,

    override val isClickable: Boolean = true,
    private val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), ImageCell, Parcelable {

    /**
     * indent reports resId, so the id rule below sees the resource id through it.
     */
    override val indent: Int
        get() = resId

    // The id comes from an identifiable payload, otherwise from the resource id or the text.
    override val id: String by
        if (payload is Identifiable) IdDelegates.fromId(payload)
        else if (indent != 0) IdDelegates.fromPayload(indent) else IdDelegates.fromPayload(text)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, dest, flags)
        TextUtils.writeToParcel(description, dest, flags)
        dest.writeParcelable(icon, flags)
        dest.writeInt(if (isClickable) 1 else 0)
        // resId is private but still written, so the rebuilt cell keeps the same indent and id
        // rule.
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // Writes only 0 when there is no info, or 1 followed by the info.
        if (accessibilityInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionHistoryCardStemCell> =
            object : Parcelable.Creator<MissionHistoryCardStemCell> {
                override fun createFromParcel(parcel: Parcel): MissionHistoryCardStemCell {
                    // The arguments are positional and read in writer order. The icon is read as a
                    // plain Parcelable and cast to ImageData?, which throws if another type was
                    // stored.
                    return MissionHistoryCardStemCell(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        parcel.readParcelable<Parcelable>(MissionHistoryCardStemCell::class.java.classLoader)
                                as ImageData?,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readParcelable<Parcelable>(MissionHistoryCardStemCell::class.java.classLoader),
                        if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<MissionHistoryCardStemCell?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
