/*
 * Describes a title row and copies it to and from a Parcel by hand. The row holds title text with
 * an optional description, links and status, action and leading icons, layout flags, a payload and
 * accessibility data. writeToParcel and TitleStemCellCreator.createFromParcel walk the fields in
 * one fixed order. Nullable nested objects are preceded by a 1/0 presence flag, while nullable
 * texts and parcelables rely on TextUtils and writeParcelable to encode null themselves. The
 * companion CREATOR holds one creator instance that the platform uses to rebuild the cell.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.TitleLeadingIconConfig
import identity.IdDelegates
import identity.Identifiable
import kotlinx.parcelize.parcelableCreator

/**
 * isClickable defaults to true only when an actionIcon is given. An explicit value wins and is the
 * one parceled, so a rebuilt cell keeps it even when it differs from that default.
 */
data class TitleStemCell(
    override val title: CharSequence,
    override val description: CharSequence? = null,
    override val descriptionLinks: LabelLinks? = null,
    override val status: CharSequence? = null,
    override val isCentered: Boolean = false,
    override val actionIcon: ImageData? = null,
    override val leadingIconConfig: TitleLeadingIconConfig? = null,
    override val isFullWidth: Boolean = true,
    override val addLeadingStartPadding: Boolean = true,
    override val isClickable: Boolean = actionIcon != null,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), TitleCell, Parcelable {

    // Id comes from the resource id when set, else from an identifiable payload, else from the title.
    override val id: String by when {
        resId != 0 -> IdDelegates.fromPayload(resId)
        payload is Identifiable -> IdDelegates.fromId(payload as Identifiable)
        else -> IdDelegates.fromPayload(title)
    }

    /**
     * Each read mirrors the matching write in writeToParcel. A new field must go at the same
     * position in both, or every later field is read from the wrong offset.
     */
    class TitleStemCellCreator : Parcelable.Creator<TitleStemCell> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // For links, leading icon config and accessibility info, the reader takes the 1/0
                // flag first. A 0 means the writer skipped the object, so nothing more is read for
                // it.
                TitleStemCell(
                    title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    descriptionLinks = if (readInt() == 0) null else LabelLinks.CREATOR.createFromParcel(this),
                    status = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    isCentered = readInt() != 0,
                    actionIcon = readParcelable(TitleStemCell::class.java.classLoader),
                    leadingIconConfig = if (readInt() == 0) null else parcelableCreator<TitleLeadingIconConfig>().createFromParcel(this),
                    isFullWidth = readInt() != 0,
                    addLeadingStartPadding = readInt() != 0,
                    isClickable = readInt() != 0,
                    resId = readInt(),
                    payload = readParcelable(TitleStemCell::class.java.classLoader),
                    accessibilityInfo = if (readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(this)
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<TitleStemCell>(size)
    }
    
    override fun describeContents() = 0

    /**
     * with(dest) sends each bare write call to dest. The block's value is the last if/else, which
     * is Unit.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            TextUtils.writeToParcel(title, this, flags)
            TextUtils.writeToParcel(description, this, flags)
            // Writes 1 and then the links, or only 0, so the reader can tell absent links from
            // present ones.
            if (descriptionLinks != null) {
                writeInt(1)
                descriptionLinks.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            TextUtils.writeToParcel(status, this, flags)
            writeInt(if (isCentered) 1 else 0)
            // writeParcelable encodes a missing icon itself, so no extra flag is needed here.
            writeParcelable(actionIcon, flags)
            if (leadingIconConfig != null) {
                writeInt(1)
                leadingIconConfig.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            writeInt(if (isFullWidth) 1 else 0)
            writeInt(if (addLeadingStartPadding) 1 else 0)
            // The actual isClickable value is stored rather than recomputed from actionIcon on
            // read.
            writeInt(if (isClickable) 1 else 0)
            writeInt(resId)
            // writeParcelable stores the payload's class name, so the reader's class loader must
            // be able to find that class.
            writeParcelable(payload, flags)
            if (accessibilityInfo != null) {
                writeInt(1)
                accessibilityInfo.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleStemCell> = TitleStemCellCreator()
    }
}
