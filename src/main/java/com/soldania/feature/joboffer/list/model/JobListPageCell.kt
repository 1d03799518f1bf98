/*
 * Models the cells shown on the job list page. The sealed parent holds one search-button cell,
 * which carries a resource id, an optional keyword and optional accessibility info. The cell
 * writes these to a Parcel and rebuilds itself from one, so it can travel in a Bundle.
 */
package com.soldania.feature.joboffer.list.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import ids.idOf
import listitem.BaseStemCell

sealed class JobListPageCell {

    data class SearchButtonCell(
        override val resId: Int,
        val keyword: CharSequence?,
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null
    ) : BaseStemCell(), Parcelable {

        /**
         * Declared in the class body rather than the constructor, so the id is left out of the
         * data class's equals, hashCode, copy and toString. It is delegated to idOf using resId.
         */
        override val id: String by idOf(resId)

        /**
         * Fields are written as resId, then keyword, then accessibilityInfo, and createFromParcel
         * reads them back in that same order. Changing the order on only one side would misread
         * every field after the change.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            // TextUtils writes a null keyword as well as styled text, and CHAR_SEQUENCE_CREATOR is
            // its matching reader.
            TextUtils.writeToParcel(keyword, dest, flags)
            dest.writeParcelable(accessibilityInfo, flags)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SearchButtonCell> =
                object : Parcelable.Creator<SearchButtonCell> {
                    override fun createFromParcel(parcel: Parcel): SearchButtonCell {
                        return SearchButtonCell(
                            resId = parcel.readInt(),
                            keyword = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            accessibilityInfo = parcel.readParcelable(
                                SearchButtonCell::class.java.classLoader
                            )
                        )
                    }

                    override fun newArray(size: Int): Array<SearchButtonCell?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

}
