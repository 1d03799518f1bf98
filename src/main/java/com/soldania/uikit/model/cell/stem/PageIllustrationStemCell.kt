/*
 * Holds an illustration row's image, layout flags, fallback text, shadow type and image options,
 * and moves them through a Parcel field by field. writeToParcel and the CREATOR companion handle
 * the same eleven values in one fixed order. The nullable aspect ratio and accessibility info are
 * each prefixed by a 0/1 flag, so any change to a field must be made on both sides. equals,
 * hashCode and toString are hand-written over all eleven constructor values, and the delegated id
 * takes no part in them.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.PageIllustrationCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.PageIllustrationImageOptions
import com.soldania.uikit.model.cell.PageIllustrationShadowType
import identity.IdDelegates

class PageIllustrationStemCell(
    override val pageIllustration: ImageData?,
    override val aspectRatio: Float? = 2.3076923f,
    override val isImageRounded: Boolean = false,
    override val hasHorizontalPadding: Boolean = false,
    override val hasBottomPadding: Boolean = true,
    override val emptyText: CharSequence? = null,
    override val shadowType: PageIllustrationShadowType = PageIllustrationShadowType.NONE,
    override val imageOptions: PageIllustrationImageOptions = PageIllustrationImageOptions(),
    override val isClickable: Boolean = false,
    override val resId: Int = 0,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), PageIllustrationCell, Parcelable {

    // The illustration's id is its indent, by which a page's click handler tells it apart.
    override val indent: Int get() = resId

    // Id taken from the image, else from the resource id, else generated
    override val id: String by when {
        // The image takes precedence when present, so the id is drawn from it whatever resId
        // holds. Only without an image does a non-zero resId decide. With neither, the id falls
        // back to IdDelegates.byHashCode().
        pageIllustration != null -> IdDelegates.fromId(pageIllustration)
        resId != 0 -> IdDelegates.fromPayload(resId)
        else -> IdDelegates.byHashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeParcelable records the image's class together with its data and accepts null.
        // readParcelable, given this class's loader, returns that null back.
        writeParcelable(pageIllustration, flags)

        // A null ratio writes only 0, while a set ratio writes 1 then the float. For example, the
        // default writes [1, 2.3076923], and the reader takes the float only after a non-zero
        // flag.
        aspectRatio?.let {
            writeInt(1)
            writeFloat(it)
        } ?: writeInt(0)

        writeInt(if (isImageRounded) 1 else 0)
        writeInt(if (hasHorizontalPadding) 1 else 0)
        writeInt(if (hasBottomPadding) 1 else 0)
        TextUtils.writeToParcel(emptyText, dest, flags)
        // The shadow type travels by constant name and comes back through valueOf. The name must
        // therefore match a constant of PageIllustrationShadowType when read, otherwise valueOf
        // throws IllegalArgumentException.
        writeString(shadowType.name)
        // imageOptions writes its own fields inline with no class header. The reader must
        // therefore call PageIllustrationImageOptions.CREATOR directly at this same position.
        imageOptions.writeToParcel(dest, flags)
        writeInt(if (isClickable) 1 else 0)
        writeInt(resId)

        // This uses the same flag pattern as aspectRatio: 0 alone for null, or 1 followed by the
        // info's own fields.
        accessibilityInfo?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageIllustrationStemCell) return false
        if (pageIllustration != other.pageIllustration) return false
        if (aspectRatio != other.aspectRatio) return false
        if (isImageRounded != other.isImageRounded) return false
        if (hasHorizontalPadding != other.hasHorizontalPadding) return false
        if (hasBottomPadding != other.hasBottomPadding) return false
        if (emptyText != other.emptyText) return false
        if (shadowType != other.shadowType) return false
        if (imageOptions != other.imageOptions) return false
        if (isClickable != other.isClickable) return false
        if (resId != other.resId) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageIllustration?.hashCode() ?: 0
        result = 31 * result + (aspectRatio?.hashCode() ?: 0)
        result = 31 * result + isImageRounded.hashCode()
        result = 31 * result + hasHorizontalPadding.hashCode()
        result = 31 * result + hasBottomPadding.hashCode()
        result = 31 * result + (emptyText?.hashCode() ?: 0)
        result = 31 * result + shadowType.hashCode()
        result = 31 * result + imageOptions.hashCode()
        result = 31 * result + isClickable.hashCode()
        result = 31 * result + resId.hashCode()
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PageIllustrationObdeRa(pageIllustration=$pageIllustration, aspectRatio=$aspectRatio, " +
            "isImageRounded=$isImageRounded, hasHorizontalPadding=$hasHorizontalPadding, " +
            "hasBottomPadding=$hasBottomPadding, emptyText=$emptyText, shadowType=$shadowType, " +
            "imageOptions=$imageOptions, isClickable=$isClickable, resId=$resId, accessibilityInfo=$accessibilityInfo)"

    companion object CREATOR : Parcelable.Creator<PageIllustrationStemCell> {
        override fun createFromParcel(parcel: Parcel) = PageIllustrationStemCell(
            pageIllustration = parcel.readParcelable(PageIllustrationStemCell::class.java.classLoader),
            aspectRatio = if (parcel.readInt() != 0) parcel.readFloat() else null,
            isImageRounded = parcel.readInt() != 0,
            hasHorizontalPadding = parcel.readInt() != 0,
            hasBottomPadding = parcel.readInt() != 0,
            emptyText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            shadowType = PageIllustrationShadowType.valueOf(parcel.readString()!!),
            imageOptions = PageIllustrationImageOptions.CREATOR.createFromParcel(parcel),
            isClickable = parcel.readInt() != 0,
            resId = parcel.readInt(),
            accessibilityInfo = if (parcel.readInt() != 0) RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<PageIllustrationStemCell>(size)
    }
}
