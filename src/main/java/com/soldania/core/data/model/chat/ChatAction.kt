/*
 * Lets each chat action constant be parceled by its name, and the nested creator maps that name
 * back to a constant through valueOf.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Representing an action from chat messages
 */
enum class ChatAction(
): Parcelable {
    MISSION_SEARCH,
    MISSION_MY_APPLICATION,
    MISSION_MY_MISSION,
    CONTRACTS,
    FINANCE_SALARY_ESTIMATION,
    FINANCE_PAYSLIPS,
    FINANCE_TIMESHEETS,
    FINANCE_CET,
    FINANCE_CASH_ADVANCES,
    FINANCE_REIMBURSEMENTS,
    MY_ACCOUNT_INFO,
    MY_ACCOUNT_PREFERENCES,
    MY_ACCOUNT_CV,
    MY_ACCOUNT_CERTIFICATES,
    MY_ACCOUNT_DOCUMENTS,
    MY_ACCOUNT_SECURITY_TRAININGS,
    ABSENCE,
    LATE,
    ESCALATION;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal means reordering constants does not change
        // decoding, but renaming one breaks readback.
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatAction> = ChatActionCreator()
    }

    class ChatActionCreator: Parcelable.Creator<ChatAction> {
        override fun createFromParcel(parcel: Parcel): ChatAction {
            // Throws if the string is null or matches no constant. ChatMessage relies on this to
            // read back each action it wrote.
            return ChatAction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChatAction?> {
            return arrayOfNulls(size)
        }

    }
}
