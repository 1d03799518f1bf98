/*
 * Describes a mission card section. It holds a required payload; title, company and date texts;
 * optional status, icons, action labels and theme colour; flags; custom state; and accessibility
 * info. writeToParcel writes these in declaration order, and MissionCardParcelCreator reads each
 * into a local in the same order before calling the constructor positionally. Nullable texts and
 * icons rely on TextUtils and writeParcelable to encode null, while the theme colour and
 * accessibility info use an explicit 1/0 presence flag.
 */
package com.soldania.uikit.model.cell.stem.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cell.SectionCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import identity.IdDelegates
import identity.Identifiable

/**
 * payload is non-null, and the creator enforces this with !! after readParcelable.
 */
data class MissionCardStemCell(
    override val payload: Parcelable,
    override val title: CharSequence,
    override val company: CharSequence,
    override val date: CharSequence,

    override val status: CharSequence? = null,
    override val statusIcon: ImageData? = null,
    override val actionIcon: ImageData? = null,
    override val actionLabel: CharSequence? = null,
    override val actionSublabel: CharSequence? = null,
    override val statusThemeColor: ThemeColor? = null,

    override val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    override val customState: List<Int> = emptyList(),
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : SectionCell, Parcelable {

    // The id comes from an identifiable payload, otherwise from the default id delegate.
    override val id: String by
        if (payload is Identifiable) IdDelegates.fromId(payload) else IdDelegates.byHashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionCardStemCell> = MissionCardParcelCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The payload is written with its class name so the reader can find its creator through
        // the given class loader.
        dest.writeParcelable(payload, flags)
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(company, dest, flags)
        TextUtils.writeToParcel(date, dest, flags)
        TextUtils.writeToParcel(status, dest, flags)
        dest.writeParcelable(statusIcon, flags)
        dest.writeParcelable(actionIcon, flags)
        TextUtils.writeToParcel(actionLabel, dest, flags)
        TextUtils.writeToParcel(actionSublabel, dest, flags)
        // The theme colour is stored by name and restored with valueOf: 0 means absent, and 1
        // means a name follows.
        if (statusThemeColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(statusThemeColor.name)
        }

        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        // Count first, then each int, so an empty list writes only 0.
        dest.writeInt(customState.size)
        for (next in customState) {
            dest.writeInt(next)
        }
        if (accessibilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class MissionCardParcelCreator : Parcelable.Creator<MissionCardStemCell> {

        override fun createFromParcel(parcel: Parcel): MissionCardStemCell {
            // The !! throws NullPointerException if the parcel holds a null payload.
            val payload: Parcelable = parcel.readParcelable<Parcelable>(
                MissionCardStemCell::class.java.classLoader
            )!!
            val title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val company = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val date = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val status = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val statusIcon =
                parcel.readParcelable<ImageData>(MissionCardStemCell::class.java.classLoader)
            val actionIcon =
                parcel.readParcelable<ImageData>(MissionCardStemCell::class.java.classLoader)
            val actionLabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val actionSublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            // valueOf throws IllegalArgumentException if the stored name matches no ThemeColor
            // constant.
            val statusThemeColor: ThemeColor? =
                if (parcel.readInt() == 0) null else ThemeColor.valueOf(parcel.readString()!!)
            val isClickable = parcel.readInt() != 0
            val isEnabled = parcel.readInt() != 0
            val customStateSize = parcel.readInt()
            // The list is presized to the count just read.
            val customState = ArrayList<Int>(customStateSize)
            for (j in 0 until customStateSize) {
                customState.add(parcel.readInt())
            }

            val accessibilityInfo = if (parcel.readInt() == 0)
                null
            else RowBasicAccessibilityInfo.CREATOR.createFromParcel(
                parcel
            )

            // The arguments are positional, so they must stay in the constructor's parameter
            // order. Swapping two same-typed texts such as company and date would still compile
            // and mix the values up.
            return MissionCardStemCell(
                payload,
                title,
                company,
                date,
                status,
                statusIcon,
                actionIcon,
                actionLabel,
                actionSublabel,
                statusThemeColor,
                isClickable,
                isEnabled,
                customState,
                accessibilityInfo
            )
        }


        override fun newArray(size: Int): Array<MissionCardStemCell?> {
            return arrayOfNulls<MissionCardStemCell>(size)
        }
    }

}
