/*
 * Describes a contract card row and maps its own fields onto the ContractCardCell getters a binder
 * reads. label becomes the description, sublabel the subtitle (empty when null), tagText the hint,
 * pictoIcon the image, actionIcon the avatar and pictoIconTint the avatar tint. isChecked and
 * getLinks always return null. The cell also parcels itself by hand: the divider enum is written
 * by name, the optional badge and accessibility info sit behind 1/0 flags, and customState is
 * written as a count followed by ints. The nested creator reads the same sequence back.
 */
package com.soldania.uikit.model.cell.stem.card

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.card.ContractCardCell
import com.soldania.uikit.model.cell.card.ContractCardCell.DividerType
import identity.IdDelegates
import identity.Identifiable
import app.ui.row.AbstractRowItem

/**
 * pictoVisible defaults to whether a pictoIcon is given, and isClickable to whether an actionIcon
 * is given. Explicit values win and are the ones parceled.
 */
data class ContractCardStemCell(
        val label: CharSequence,
        val sublabel: CharSequence? = null,
        val tagText: CharSequence? = null,
        val contractDividerType: DividerType = DividerType.NONE,
        val pictoIcon: ImageData? = null,
        val pictoIconTint: ColorStateList? = null,
        val pictoVisible: Boolean = pictoIcon != null,
        val pictoBadge: Int? = null,
        val actionIcon: ImageData? = null,
        val customState: List<Number> = emptyList(),
        val isClickable: Boolean = actionIcon != null,
        override val isEnabled: Boolean = true,
        val resId: Int = 0,
        override val payload: Parcelable? = null,
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), ContractCardCell, Parcelable {

    // Uses the payload's own id when it has one, otherwise the resource id, otherwise the label
    override val id: String by (
            if (payload is Identifiable) IdDelegates.fromId(payload)
            else if (resId != 0) IdDelegates.fromPayload(resId)
            else IdDelegates.fromPayload(label)
    )

    // The members the card's binder reads (ContractCardCell), taken from the card's fields.
    override val subtitle: CharSequence
        get() = sublabel ?: ""

    override val dividerType: DividerType
        get() = contractDividerType

    override val isChecked: Boolean?
        get() = null

    override fun getImage(): ImageData? = pictoIcon

    override fun getAvatar(): ImageData? = actionIcon

    override fun getAvatarTint(): ColorStateList? = pictoIconTint

    override fun getBadgeCount(): Int? = pictoBadge

    /**
     * True for any non-null count, including 0.
     */
    override fun hasBadge(): Boolean = pictoBadge != null

    /**
     * Badge visibility follows pictoVisible, not the badge count.
     */
    override fun isVisibleBadge(): Boolean = pictoVisible

    override fun getDescription(): CharSequence = label

    override fun getLinks(): LabelLinks? = null

    override fun getHint(): CharSequence? = tagText

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(label, dest, flags)
        TextUtils.writeToParcel(sublabel, dest, flags)
        TextUtils.writeToParcel(tagText, dest, flags)
        // The divider type is stored by name and rebuilt with valueOf. A name that matches no
        // DividerType constant makes valueOf throw IllegalArgumentException on read.
        dest.writeString(contractDividerType.name)
        dest.writeParcelable(pictoIcon, flags)
        dest.writeParcelable(pictoIconTint, flags)
        dest.writeInt(if (pictoVisible) 1 else 0)
        // Flag then value: a null badge writes only 0, and a badge of 3 writes 1 then 3.
        pictoBadge.also {
            dest.writeInt(if (it == null) 0 else 1)
            it?.let{dest.writeInt(it)}
        }
        dest.writeParcelable(actionIcon, flags)
        // Each Number is narrowed with toInt, so a Double 2.7 is stored as 2 and comes back as the
        // Int 2. The list read back holds only Int values.
        dest.writeInt(customState.size)
        customState.forEach {
            dest.writeInt(it.toInt())
        }
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // Writes 1 and then the info, or only 0, matching the flag check in the creator.
        accessibilityInfo.also {
            dest.writeInt(if(it == null) 0 else 1)
            it?.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads every field in the exact order writeToParcel writes it. Moving one write without the
     * matching read shifts every later value.
     */
    class ContractCardStemCellCreator: Parcelable.Creator<ContractCardStemCell> {
        override fun createFromParcel(parcel: Parcel): ContractCardStemCell = ContractCardStemCell(
                label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                tagText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                contractDividerType = DividerType.valueOf(parcel.readString()!!),
                pictoIcon = parcel.readParcelable(ContractCardStemCell::class.java.classLoader),
                pictoIconTint = parcel.readParcelable(ContractCardStemCell::class.java.classLoader),
                pictoVisible = parcel.readInt() != 0,
                pictoBadge = if(parcel.readInt() == 0) null else parcel.readInt(),
                actionIcon = parcel.readParcelable(ContractCardStemCell::class.java.classLoader),
                customState = mutableListOf<Number>().apply {
                    // The count written first decides how many ints are read. A count of 0 gives
                    // an empty list.
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                isClickable = parcel.readInt() != 0,
                isEnabled = parcel.readInt() != 0,
                resId = parcel.readInt(),
                payload = parcel.readParcelable(ContractCardStemCell::class.java.classLoader),
                accessibilityInfo = parcel.run {
                    // Reads the 1/0 flag and parses the info only when it is non-zero, mirroring
                    // the writer.
                    if(readInt() != 0) RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                    else null
                }
        )

        override fun newArray(size: Int): Array<ContractCardStemCell?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractCardStemCell> = ContractCardStemCellCreator()
    }
}
