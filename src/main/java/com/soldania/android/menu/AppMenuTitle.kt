/*
 * Holds a menu title's text, optional colour and content description, and carries them through a
 * Parcel. AppMenu writes these fields after its own presence flag and reads them back through
 * CREATOR, so the order here is part of AppMenu's parcel layout too.
 */
package com.soldania.android.menu

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

data class AppMenuTitle(
    val title: CharSequence,
    @ColorInt val titleColor: Int?,
    val contentDescription: CharSequence?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            TextUtils.writeToParcel(title, dest, flags)
            // As with the item tint, a colour of 7 writes 1 then 7, and a null colour writes only
            // 0.
            writeInt(
                if (titleColor == null) {
                    0
                } else {
                    writeInt(1)
                    titleColor
                }
            )
            TextUtils.writeToParcel(contentDescription, dest, flags)
        }
    }

    class Builder(private val context: Context, init: Builder.() -> Unit) {

        /**
         * title is non-null, so the builder starts it with a default; setTitle and setTitleRes
         * overwrite it.
         */
        private var title: CharSequence = ""

        private var contentDescription: CharSequence? = null

        @ColorInt
        private var titleColor: Int? = null

        /**
         * The defaults above are initialised first, then the lambda's setters run, so build()
         * reflects whatever the lambda set.
         */
        init {
            init()
        }

        fun setTitle(title: CharSequence) {
            this.title = title
        }

        fun setTitleRes(@StringRes titleRes: Int) {
            title = context.getString(titleRes)
        }

        fun setContentDescription(contentDescription: CharSequence?) {
            this.contentDescription = contentDescription
        }

        /** The colour resource is resolved here, so the title holds a colour value. */
        fun setTitleColorRes(@ColorRes colorRes: Int) {
            titleColor = ContextCompat.getColor(context, colorRes)
        }

        fun build(): AppMenuTitle = AppMenuTitle(
            title = title,
            titleColor = titleColor,
            contentDescription = contentDescription
        )
    }

    companion object {

        fun create(context: Context, init: Builder.() -> Unit): AppMenuTitle =
            Builder(context, init).build()

        @JvmField
        val CREATOR: Creator<AppMenuTitle> = object : Creator<AppMenuTitle> {
            // Reads the title, the colour flag and an optional colour, then the description, in
            // the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): AppMenuTitle =
                AppMenuTitle(
                    title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    titleColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                    contentDescription = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<AppMenuTitle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
