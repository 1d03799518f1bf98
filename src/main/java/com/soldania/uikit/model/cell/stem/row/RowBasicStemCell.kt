/*
 * Describes a general-purpose list row with label text, an optional chip, status, caption,
 * pictogram icon, action icon and display flags, plus identity and accessibility data, and makes
 * it Parcelable. The id is chosen once at construction from the payload, the resource id or the
 * label. writeToParcel and the CREATOR's createFromParcel walk the fields in one shared sequence.
 * They use TextUtils for CharSequences, presence flags for nullable scalars, enum names for
 * ThemeColor and a count prefix for customState. Any field that is added or moved must therefore
 * change both sides together.
 */
package com.soldania.uikit.model.cell.stem.row

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import identity.IdDelegates
import identity.Identifiable
import rowcell.CellModel
import app.ui.row.AbstractRowItem

/**
 * @param label - main text on the row
 * @param sublabel - secondary text on the row
 * @param chipText - text on the chip
 * @param chipBackgroundColor - background tint for the  chip
 */
data class RowBasicStemCell(
    override val label: CharSequence,
    override val sublabel: CharSequence? = null,
    override val chipText: CharSequence? = null,
    override val chipBackgroundColor: ColorStateList? = null,
    override val isTag: Boolean = false,
    override val themeColor: ThemeColor? = null,
    override val chipThemeColor: ThemeColor? = themeColor,
    val chipIcon: ImageData? = null,
    override val status: CharSequence? = null,
    override val caption: CharSequence? = null,
    override val bottomTagText: CharSequence? = null,
    override val pictoIcon: ImageData? = null,
    override val pictoIconTint: ColorStateList? = null,
    override val noPictoTint: Boolean = false,
    override val pictoVisible: Boolean = (pictoIcon != null),
    override val pictoBadge: Int? = null,
    override val hasLabelBadge: Boolean = false,
    override val actionIcon: ImageData? = null,
    override val hasBreadCrumbs: Boolean = false,
    override val hasBorder: Boolean = false,
    override val customState: List<Int> = emptyList(),
    override val isClickable: Boolean = actionIcon != null,
    override val isFocusable: Boolean? = null,
    override val isEnabled: Boolean = true,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
    override val marginBottom: Int = 0
) : AbstractRowItem(), CellModel, Parcelable {

    /**
     * The delegate is picked when the object is built: an Identifiable payload supplies its own
     * id, otherwise a non-zero resId is used, otherwise the label. For example, payload = null and
     * resId = 0 with label "Settings" identifies the row by "Settings".
     */
    override val id: String by when {
        payload is Identifiable ->
            IdDelegates.fromId(payload)
        this.resId != 0 ->
            IdDelegates.fromPayload(this.resId)
        else ->
            IdDelegates.fromPayload(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Inside apply, this is the destination Parcel, which is why it is passed to
            // TextUtils.writeToParcel and why the bare write calls go to dest.
            TextUtils.writeToParcel(label, this, flags)
            TextUtils.writeToParcel(sublabel, this, flags)
            TextUtils.writeToParcel(chipText, this, flags)
            // ColorStateList and ImageData fields go through writeParcelable, which also records
            // null, so they need no separate presence flag.
            writeParcelable(chipBackgroundColor, flags)
            writeInt(if (isTag) 1 else 0)
            // ThemeColor is written by constant name behind a presence flag, so renaming a
            // constant makes older parcels fail in valueOf.
            if (themeColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(themeColor.name)
            }
            // chipThemeColor is written on its own even when it just repeats themeColor, so the
            // reader restores it exactly instead of deriving it again.
            if (chipThemeColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(chipThemeColor.name)
            }
            writeParcelable(chipIcon, flags)
            TextUtils.writeToParcel(status, this, flags)
            TextUtils.writeToParcel(caption, this, flags)
            TextUtils.writeToParcel(bottomTagText, this, flags)
            writeParcelable(pictoIcon, flags)
            writeParcelable(pictoIconTint, flags)
            writeInt(if (noPictoTint) 1 else 0)
            // pictoVisible is stored as given rather than recomputed from pictoIcon, so a row with
            // an icon but pictoVisible = false stays hidden after unparceling.
            writeInt(if (pictoVisible) 1 else 0)
            // pictoBadge is written as a flag and then the value: a badge of 3 writes 1, 3, and
            // null writes 0.
            if (pictoBadge == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pictoBadge)
            }
            writeInt(if (hasLabelBadge) 1 else 0)
            writeParcelable(actionIcon, flags)
            writeInt(if (hasBreadCrumbs) 1 else 0)
            writeInt(if (hasBorder) 1 else 0)
            writeInt(customState.size)
            // customState is length-prefixed: a list [4, 9] writes 2, 4, 9, and an empty list
            // writes just 0.
            customState.forEach(::writeInt)
            writeInt(if (isClickable) 1 else 0)
            // isFocusable has three states and takes two ints when set: null writes 0, true writes
            // 1, 1, and false writes 1, 0.
            if (isFocusable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isFocusable) 1 else 0)
            }
            writeInt(if (isEnabled) 1 else 0)
            writeInt(resId)
            writeParcelable(payload, flags)
            if (accessibilityInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // accessibilityInfo is flattened inline after its flag, so the reader uses
                // RowBasicAccessibilityInfo.CREATOR directly instead of readParcelable.
                accessibilityInfo.writeToParcel(this, flags)
            }
            // marginBottom comes last on both sides, and any new field appended after it must also
            // be read after it.
            writeInt(marginBottom)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * machinery finds the creator for this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RowBasicStemCell> = object : Parcelable.Creator<RowBasicStemCell> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             *
             * @param source The Parcel to read the object's data from.
             * @return A new instance of the Parcelable class.
             */
            override fun createFromParcel(source: Parcel): RowBasicStemCell {
                // The reads run strictly in write order. Each readInt consumes one slot, so a
                // misplaced read shifts every later field.
                val label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                val sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                val chipText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                val chipBackgroundColor =
                    source.readParcelable<ColorStateList?>(RowBasicStemCell::class.java.classLoader)
                val isTag = source.readInt() != 0
                // readString()!! relies on writeToParcel writing a name whenever the flag is 1.
                val themeColor = if (source.readInt() == 0) null else ThemeColor.valueOf(source.readString()!!)
                val chipThemeColor = if (source.readInt() == 0) null else ThemeColor.valueOf(source.readString()!!)
                val chipIcon = source.readParcelable<ImageData?>(RowBasicStemCell::class.java.classLoader)
                val status = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                val caption = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                val bottomTagText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                val pictoIcon = source.readParcelable<ImageData?>(RowBasicStemCell::class.java.classLoader)
                val pictoIconTint = source.readParcelable<ColorStateList?>(RowBasicStemCell::class.java.classLoader)
                val noPictoTint = source.readInt() != 0
                val pictoVisible = source.readInt() != 0
                val pictoBadge = if (source.readInt() == 0) null else source.readInt()
                val hasLabelBadge = source.readInt() != 0
                val actionIcon = source.readParcelable<ImageData?>(RowBasicStemCell::class.java.classLoader)
                val hasBreadCrumbs = source.readInt() != 0
                val hasBorder = source.readInt() != 0
                val size = source.readInt()
                val customState = ArrayList<Int>(size)
                repeat(size) {
                    customState.add(source.readInt())
                }
                val isClickable = source.readInt() != 0
                // A set value takes two reads: the flag, then the boolean.
                val isFocusable = if (source.readInt() == 0) null else source.readInt() != 0
                val isEnabled = source.readInt() != 0
                val resId = source.readInt()
                val payload = source.readParcelable<Parcelable>(RowBasicStemCell::class.java.classLoader)
                val accessibilityInfo =
                    if (source.readInt() == 0) null
                    else RowBasicAccessibilityInfo.CREATOR.createFromParcel(source)
                val marginBottom = source.readInt()
                // Every field is passed explicitly, so the defaults that derive chipThemeColor,
                // pictoVisible and isClickable from other parameters are not applied again. The
                // written values come back unchanged.
                return RowBasicStemCell(
                    label,
                    sublabel,
                    chipText,
                    chipBackgroundColor,
                    isTag,
                    themeColor,
                    chipThemeColor,
                    chipIcon,
                    status,
                    caption,
                    bottomTagText,
                    pictoIcon,
                    pictoIconTint,
                    noPictoTint,
                    pictoVisible,
                    pictoBadge,
                    hasLabelBadge,
                    actionIcon,
                    hasBreadCrumbs,
                    hasBorder,
                    customState,
                    isClickable,
                    isFocusable,
                    isEnabled,
                    resId,
                    payload,
                    accessibilityInfo,
                    marginBottom
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RowBasicStemCell>(size)
        }
    }
}
