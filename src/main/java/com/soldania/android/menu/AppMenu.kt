/*
 * Describes a menu as an optional title, a content description and an ordered list of items, and
 * sends it through a Parcel. The Builder runs a receiver lambda that fills its fields, resolving
 * string resources through its Context, and build() wraps them in an AppMenu. writeToParcel and
 * CREATOR walk the same order: title flag, title, description, item count, then each item.
 */
package com.soldania.android.menu

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.text.TextUtils
import androidx.annotation.StringRes

/**
 * Delegates the List interface to items, so a menu can be sized, indexed and iterated directly.
 */
data class AppMenu(
    val titleItem: AppMenuTitle?,
    val contentDescription: CharSequence?,
    private val items: List<AppMenuItem>
) : Parcelable, List<AppMenuItem> by items {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 tells the reader whether title fields follow; a null title writes only
        // the 0.
        if (titleItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            titleItem.writeToParcel(dest, flags)
        }
        TextUtils.writeToParcel(contentDescription, dest, flags)
        // Writing the count first tells createFromParcel how many items to read; an empty list
        // writes just 0.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Builder(private val context: Context, init: Builder.() -> Unit) {

        private var titleItem: AppMenuTitle? = null
        private var contentDescription: CharSequence? = null
        private val items: MutableList<AppMenuItem> = ArrayList()

        /**
         * The lambda runs during construction, after the fields above are initialised, so its
         * setters are not overwritten.
         */
        init {
            init()
        }

        fun setContentDescriptionRes(@StringRes contentDescriptionRes: Int) {
            contentDescription = context.getString(contentDescriptionRes)
        }

        fun addItem(init: AppMenuItem.Builder.() -> Unit) {
            items.add(AppMenuItem.create(context, init))
        }

        fun setTitleItem(init: AppMenuTitle.Builder.() -> Unit) {
            titleItem = AppMenuTitle.create(context, init)
        }

        fun build(): AppMenu = AppMenu(titleItem, contentDescription, items)
    }

    companion object {

        fun create(context: Context, init: Builder.() -> Unit): AppMenu =
            Builder(context, init).build()

        @JvmField
        val CREATOR: Creator<AppMenu> = object : Creator<AppMenu> {
            override fun createFromParcel(parcel: Parcel): AppMenu {
                var place = 0
                // Any flag other than 0 means AppMenuTitle wrote its fields next.
                val titleItem = if (parcel.readInt() == place) {
                    null
                } else {
                    AppMenuTitle.CREATOR.createFromParcel(parcel)
                }
                val contentDescription: CharSequence? =
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val sequence: CharSequence? = contentDescription
                // n presizes the list and bounds the loop; with 0 no item is read.
                val n = parcel.readInt()
                val items = ArrayList<AppMenuItem>(n)
                repeat(n) {
                    items += AppMenuItem.CREATOR.createFromParcel(parcel)
                }
                return AppMenu(
                    titleItem = titleItem,
                    contentDescription = sequence,
                    items = items
                )
            }

            override fun newArray(size: Int): Array<AppMenu?> {
                return arrayOfNulls(size)
            }
        }
    }
}
