/*
 * Holds the four string resource ids for a delete confirmation dialog and lets them travel inside
 * a Parcel. writeToParcel writes the ids in a fixed order, and ConfigCreator reads them back by
 * position in that same order, so the two must always change together.
 */
package com.soldania.feature.preview.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class DocPreviewActionDeleteDialogConfig(
    @field:StringRes val titleRes: Int,
    @field:StringRes val messageRes: Int,
    @field:StringRes val confirmButtonRes: Int,
    @field:StringRes val cancelButtonRes: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocPreviewActionDeleteDialogConfig> = ConfigCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // All four values are plain ints, so reordering these writes without matching the reads in
        // ConfigCreator would swap dialog texts with no error.
        with(dest) {
            writeInt(titleRes)
            writeInt(messageRes)
            writeInt(confirmButtonRes)
            writeInt(cancelButtonRes)
        }
    }

    class ConfigCreator : Parcelable.Creator<DocPreviewActionDeleteDialogConfig> {
        override fun createFromParcel(parcel: Parcel): DocPreviewActionDeleteDialogConfig =
            DocPreviewActionDeleteDialogConfig(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<DocPreviewActionDeleteDialogConfig?> =
            arrayOfNulls(size)
    }
}
