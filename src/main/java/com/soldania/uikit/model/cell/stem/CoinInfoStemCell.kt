/*
 * Models a row item that carries a left and a right CoinInfoCell.Config together with a resource
 * id, and can be parceled. equals and hashCode are written by hand over these three values, so two
 * instances with equal configs and the same resId compare equal. The parcel holds left config,
 * right config and resId in that order, and the nested creator reads them back in the same order.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import com.soldania.uikit.model.cell.CoinInfoCell
import identity.IdDelegates
import app.ui.row.AbstractRowItem

internal class CoinInfoStemCell(
    override val leftConfig: CoinInfoCell.Config,
    override val rightConfig: CoinInfoCell.Config,
    private val resId: Int
) : AbstractRowItem(), CoinInfoCell, Parcelable {

    /**
     * A nonzero resId feeds the id. When resId is 0, the id is derived from the class name instead
     * of from any field.
     */
    override val id by if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byClassName()

    /**
     * The indent that CoinInfoCell asks for is simply the resource id.
     */
    override val indent: Int
        get() = resId

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoinInfoStemCell) return false

        if (leftConfig != other.leftConfig) return false
        if (rightConfig != other.rightConfig) return false
        if (resId != other.resId) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier mix over the same three fields that equals compares, so equal
     * objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = leftConfig.hashCode()
        result = 31 * result + rightConfig.hashCode()
        result = 31 * result + resId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoinInfoObdeRa(leftConfig=$leftConfig, rightConfig=$rightConfig, resId=$resId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(leftConfig, flags)
        dest.writeParcelable(rightConfig, flags)
        dest.writeInt(resId)
    }

    internal class CoinInfoStemCellCreator : Parcelable.Creator<CoinInfoStemCell> {
        /**
         * Both configs are asserted non-null with !!, so a parcel holding a null config throws
         * NullPointerException. writeToParcel only writes the non-null constructor values.
         */
        override fun createFromParcel(parcel: Parcel): CoinInfoStemCell {
            return CoinInfoStemCell(
                parcel.readParcelable<CoinInfoCell.Config>(
                    CoinInfoStemCell::class.java.classLoader
                )!!,
                parcel.readParcelable<CoinInfoCell.Config>(
                    CoinInfoStemCell::class.java.classLoader
                )!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CoinInfoStemCell?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinInfoStemCell> = CoinInfoStemCellCreator()
    }
}
