/*
 * Holds the label, icon, display state and scroll flag of a floating button row, and parcels them
 * field by field. writeToParcel and FabButtonCreator.createFromParcel share one order: text,
 * iconRes, uiState, scroll flag, resId, then a flagged accessibility info.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.FabButtonCell
import com.soldania.uikit.model.FabUiState
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

data class FabButtonStemCell(
    override val text: CharSequence,
    val iconRes: Int,
    override val uiState: FabUiState = FabUiState.Hidden,
    override val isTextAllowedByScroll: Boolean = true,
    override val resId: Int = 0,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), FabButtonCell, Parcelable {
    // Identity comes from the resource id when one is set, otherwise from the text
    override val id: String by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.fromPayload(text)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeInt(iconRes)
        // uiState is written with writeParcelable, which also records its class, so the reader
        // needs a class loader to rebuild it. The creator asserts the result with !!, which throws
        // if a null was read.
        dest.writeParcelable(uiState, flags)
        dest.writeInt(if (isTextAllowedByScroll) 1 else 0)
        dest.writeInt(resId)
        if (accessibilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FabButtonStemCell> = FabButtonCreator()

        class FabButtonCreator : Parcelable.Creator<FabButtonStemCell> {
            override fun createFromParcel(parcel: Parcel): FabButtonStemCell {
                // Arguments here are positional, so their order must follow both the constructor's
                // parameter order and the write order. Swapping two Int parameters such as iconRes
                // and resId would still compile but would mix up the values.
                return FabButtonStemCell(
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readParcelable<FabUiState>(FabButtonStemCell::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FabButtonStemCell?> {
                return arrayOfNulls(size)
            }
        }
    }
}
