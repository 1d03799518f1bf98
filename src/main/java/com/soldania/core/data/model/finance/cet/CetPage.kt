/*
 * Gathers net and gross balances, two interest figures, operations, a call-to-action status and
 * optional info, confirmation and bonus blocks, and parcels them by hand. writeToParcel and the
 * Parcel constructor share one strict field order. Each nullable member is preceded by an int
 * flag, 0 for absent and 1 for present, and its data follows only when present. Nested models read
 * and write themselves on the same parcel.
 */
package com.soldania.core.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.CurrencyValue
import com.soldania.core.data.model.ds.DSBlocInfo
import kotlinx.parcelize.parcelableCreator

data class CetPage(
    val balanceNet: CurrencyValue,
    val balanceGross: CurrencyValue,
    val interest: Float,
    val estimatedInterest: Float,
    val operations: List<CetOperation>,
    val ctaStatus: CtaStatus,
    val category: String,
    val blocInfo: DSBlocInfo?,
    val cetPageConfirmation: CetPageConfirmation?,
    val handleBonusEnabled: Boolean,
    val cetBonus: CetBonus?,
) : Parcelable {

    /**
     * Arguments are evaluated in the order writeToParcel writes them; moving one read shifts every
     * later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        CurrencyValue.CREATOR.createFromParcel(parcel),
        CurrencyValue.CREATOR.createFromParcel(parcel),
        parcel.readFloat(),
        parcel.readFloat(),
        ArrayList<CetOperation>().also { list ->
            repeat(parcel.readInt()) {
                list.add(CetOperation.CREATOR.createFromParcel(parcel))
            }
        },
        CtaStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CetPageConfirmation(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<CetBonus>().createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        balanceNet.writeToParcel(this, flags)
        balanceGross.writeToParcel(this, flags)
        writeFloat(interest)
        writeFloat(estimatedInterest)
        writeInt(operations.size)
        operations.forEach { it.writeToParcel(this, flags) }
        writeString(ctaStatus.name)
        writeString(category)
        // When blocInfo is absent only a 0 is written, and the next int read is already the
        // confirmation flag.
        if (blocInfo == null)
            writeInt(0)
        else {
            writeInt(1)
            blocInfo.writeToParcel(this, flags)
        }

        if (cetPageConfirmation == null)
            writeInt(0)
        else {
            writeInt(1)
            cetPageConfirmation.writeToParcel(this, flags)
        }
        writeInt(if (handleBonusEnabled) 1 else 0)
        if (cetBonus == null)
            writeInt(0)
        else {
            writeInt(1)
            cetBonus.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CetPage> {
        override fun createFromParcel(parcel: Parcel) = CetPage(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CetPage>(size)
    }

    enum class CtaStatus {
        ASK_WITHDRAWAL,
        HELP,
    }
}
