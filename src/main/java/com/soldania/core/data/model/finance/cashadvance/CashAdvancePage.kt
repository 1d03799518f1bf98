/*
 * Holds the data for the cash advance screen: which call-to-action to show, the available and
 * minimum request amounts, recent advances, a flag to hide the see-more button, an optional info
 * block and tooltip text. writeToParcel and CashAdvancePageCreator must keep the same field order.
 * The boolean and the nullable block are written as ints, and the nested advances and block info
 * write themselves inline.
 */
package com.soldania.core.data.model.finance.cashadvance

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class CashAdvancePage(
    val ctaStatus: CtaStatus,
    val amountAvailable: Float,
    val minRequestAmount: Float,
    val cashAdvances: List<CashAdvance>,
    val shouldHideSeeMoreButton: Boolean,
    val blocInfo: DSBlocInfo?,
    val tooltipConfirmation: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ctaStatus.name)
        parcel.writeFloat(amountAvailable)
        parcel.writeFloat(minRequestAmount)
        parcel.writeInt(cashAdvances.size)
        cashAdvances.forEach { it.writeToParcel(parcel, flags) }
        // The boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (shouldHideSeeMoreButton) 1 else 0)
        // This presence marker is 1 when DSBlocInfo bytes follow and 0 when nothing follows, so
        // the reader knows whether to call DSBlocInfo.CREATOR.
        parcel.writeInt(if (blocInfo != null) 1 else 0)
        blocInfo?.writeToParcel(parcel, flags)
        parcel.writeString(tooltipConfirmation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashAdvancePage> = CashAdvancePageCreator()
    }

    enum class CtaStatus {
        ASK_ADVANCE,
        NEED_IBAN,
        HELP,
    }

    class CashAdvancePageCreator : Parcelable.Creator<CashAdvancePage> {
        override fun createFromParcel(parcel: Parcel): CashAdvancePage {
            return CashAdvancePage(
                CtaStatus.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readFloat(),
                mutableListOf<CashAdvance>().apply {
                    repeat(parcel.readInt()) {
                        add(CashAdvance.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) DSBlocInfo.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CashAdvancePage?> {
            return arrayOfNulls(size)
        }
    }
}
