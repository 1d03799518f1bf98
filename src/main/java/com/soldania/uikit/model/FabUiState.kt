package com.soldania.uikit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Represents the UI state of the FAB
 */
sealed interface FabUiState : Parcelable {
    /**
     * Parcel support is hand-written, so reading always returns this same object.
     */
    object Hidden : FabUiState {
        class HiddenCreator : Parcelable.Creator<Hidden> {
            override fun createFromParcel(source: Parcel): Hidden {
                // The value carries nothing, but it is consumed so the parcel position matches
                // what writeToParcel wrote.
                source.readInt()
                return Hidden
            }

            override fun newArray(size: Int): Array<Hidden?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Hidden> = HiddenCreator()
    }

    /**
     * The FAB is shown
     */
    @Parcelize
    data class Visible(
        @DrawableRes
        val iconResId: Int,
        val text: String,
        val isClickable: Boolean = true,
    ) : FabUiState

    /**
     * The FAB is shown, animation is played and then it is hidden
     */
    @Parcelize
    data class AnimateThenHide(
        @DrawableRes
        val iconResId: Int,
        val text: String,
    ) : FabUiState
}
