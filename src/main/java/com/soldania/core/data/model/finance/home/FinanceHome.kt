/*
 * Parcelable model of one finance home entry, written field by field by writeToParcel and read
 * back in the same order by CREATOR. The target enum travels as its name, and the optional params
 * map travels as a presence flag, then a count, then key and value pairs.
 */
package com.soldania.core.data.model.finance.home

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class FinanceHome(
    override val id: String,
    val pin: Boolean,
    val title: String,
    val subtitle: String,
    val rightTitle: String?,
    val badge: Int,
    val target: FinanceHomeTarget,
    val params: Map<String, Any?>?
) : Identifiable, Parcelable {

    enum class FinanceHomeId { PAYSLIP, TIMESHEET, CASH_ADVANCE, CET, REIMBURSEMENT, SALARY_ESTIMATION, SALARY_ESTIMATION_PREVIOUS_MONTH }
    enum class FinanceHomeTarget {
        PAYSLIP_LIST,
        TIMESHEET_LIST,
        CASH_ADVANCE_PAGE,
        CET_MODAL,
        CET_PAGE,
        CET_MODAL_BONUS,
        REIMBURSEMENT_PAGE,
        SALARY_ESTIMATION
    }

    /**
     * The write order must match the read order in createFromParcel exactly, because Parcel fields
     * carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (pin) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(rightTitle)
        parcel.writeInt(badge)
        // valueOf throws IllegalArgumentException if the stored name matches no FinanceHomeTarget
        // constant.
        parcel.writeString(target.name)
        // For example, params {"a" to 1} writes 1, then 1 for the size, then "a", then the value;
        // a null map writes only 0.
        if (params == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(params.size)
            for ((key, value) in params) {
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FinanceHome> {
        override fun createFromParcel(parcel: Parcel) = FinanceHome(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            FinanceHomeTarget.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else {
                val length = parcel.readInt()
                // LinkedHashMap gives the keys back in the order they were written.
                LinkedHashMap<String, Any?>(length).apply {
                    repeat(length) {
                        // The value is read with this class's class loader, so each value must be
                        // a type that writeValue accepts.
                        this[parcel.readString()!!] = parcel.readValue(FinanceHome::class.java.classLoader)
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<FinanceHome?> = arrayOfNulls(size)
    }
}
