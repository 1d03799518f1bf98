/*
 * Defines a parcelable row cell that pairs a referral code with a style id, exposing the id
 * through indent so click handling can tell the cell apart. Equality, hashing and the parcel
 * format all cover exactly the two constructor fields.
 */
package com.soldania.feature.profile.referral.model

import android.os.Parcel
import android.os.Parcelable
import identity.fromPayload
import app.ui.row.AbstractRowItem

/**
 * CopyButtonCell is nested here but extends AbstractRowItem, not this sealed class.
 */
sealed class ProfileReferralPageCell {
    class CopyButtonCell(
        private val resId: Int,
        val code: String
    ) : AbstractRowItem(), Parcelable {
        /**
         * The id delegate receives only code, not resId.
         */
        override val id by fromPayload(code)

        override val isChecked: Boolean? get() = null

        /**
         * ProfileReferralFragment.onClick compares this value against CellStyles.copyCodeButton.
         */
        override val indent: Int
            get() = resId

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CopyButtonCell) return false

            if (resId != other.resId) return false
            if (code != other.code) return false

            return true
        }

        override fun hashCode(): Int {
            return (resId.hashCode() * 31) + code.hashCode()
        }

        override fun toString(): String {
            return "CopyButtonCell(resId=$resId, code=$code)"
        }

        /**
         * Field order here must match createFromParcel: int first, then string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            dest.writeString(code)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CopyButtonCell> = object : Parcelable.Creator<CopyButtonCell> {
                override fun createFromParcel(parcel: Parcel): CopyButtonCell {
                    return CopyButtonCell(
                        parcel.readInt(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<CopyButtonCell?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
