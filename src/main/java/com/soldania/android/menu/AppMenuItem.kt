/*
 * Describes one menu entry by id, drawable resource, optional tint colour, title and content
 * description, and writes it to and reads it from a Parcel. The Builder applies its lambda while
 * being constructed, and its resource setters resolve strings and colours through the Context
 * right then, so the item stores text and colour values rather than resource ids for them. CREATOR
 * reads the fields in exactly the order writeToParcel writes them.
 */
package com.soldania.android.menu

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

data class AppMenuItem(
    val itemId: Int,
    @DrawableRes val iconRes: Int,
    @ColorInt val iconTint: Int?,
    val title: CharSequence?,
    val contentDescription: CharSequence?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(itemId)
            writeInt(iconRes)
            // The inner writeInt(1) runs while the argument is evaluated, before the outer call,
            // so a tint of 42 puts 1 then 42 on the parcel, while a null tint puts only 0.
            writeInt(
                if (iconTint == null) 0
                else {
                    writeInt(1)
                    iconTint
                }
            )
            TextUtils.writeToParcel(title, dest, flags)
            TextUtils.writeToParcel(contentDescription, dest, flags)
        }
    }

    class Builder(val context: Context, init: Builder.() -> Unit) {

        /**
         * Stays 0 unless setItemId is called; iconRes likewise stays 0 without setIconRes.
         */
        private var itemId: Int = 0

        @DrawableRes
        private var iconRes: Int = 0

        @ColorInt
        private var iconTint: Int? = null

        private var title: CharSequence? = null

        private var contentDescription: CharSequence? = null

        /**
         * Property defaults above are set before this block, so values the lambda assigns are not
         * reset by their initialisers.
         */
        init {
            init()
        }

        fun setItemId(itemId: Int) {
            this.itemId = itemId
        }

        fun setIconRes(@DrawableRes iconRes: Int) {
            this.iconRes = iconRes
        }

        /**
         * The colour is looked up once here; iconTint keeps the resulting colour value, not the
         * resource id.
         */
        fun setIconTintRes(@ColorRes tintRes: Int) {
            iconTint = ContextCompat.getColor(context, tintRes)
        }

        fun setTitle(title: CharSequence?) {
            this.title = title
        }

        /**
         * Both title setters write the same field, so whichever runs last in the lambda wins; the
         * same holds for the two description setters.
         */
        fun setTitleRes(@StringRes titleRes: Int) {
            title = context.getString(titleRes)
        }

        fun setContentDescription(contentDescription: CharSequence?) {
            this.contentDescription = contentDescription
        }

        fun setContentDescriptionRes(@StringRes contentDescriptionRes: Int) {
            contentDescription = context.getString(contentDescriptionRes)
        }

        fun build(): AppMenuItem =
            AppMenuItem(
                itemId = itemId,
                iconRes = iconRes,
                iconTint = iconTint,
                title = title,
                contentDescription = contentDescription
            )

    }

    companion object {

        fun create(context: Context, init: Builder.() -> Unit): AppMenuItem =
            Builder(context, init).build()

        @JvmField
        val CREATOR: Creator<AppMenuItem> = object : Creator<AppMenuItem> {
            // Arguments are evaluated top to bottom, so reads follow the write order; a 0 flag
            // yields null and skips the tint read.
            override fun createFromParcel(parcel: Parcel): AppMenuItem =
                AppMenuItem(
                    itemId = parcel.readInt(),
                    iconRes = parcel.readInt(),
                    iconTint = if (parcel.readInt() == 0) null else parcel.readInt(),
                    title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    contentDescription = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<AppMenuItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
