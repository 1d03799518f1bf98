/*
 * Describes one way to reach the help center by pairing an identifier with a method type and an
 * availability status, and it parcels all three as strings.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class HelpCenterContactMethod(
    override val id: String,
    val method: HelpCenterContactMethodType,
    val status: HelpCenterContactMethodStatus,
) : Identifiable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCenterContactMethod> = HelpCenterContactMethodCreator()
    }

    /**
     * True only for the CALLBACK type combined with UNAVAILABLE status; for example, CALL with
     * UNAVAILABLE gives false.
     */
    val isCallbackUnavailable: Boolean
        get() = method == HelpCenterContactMethodType.CALLBACK &&
                status == HelpCenterContactMethodStatus.UNAVAILABLE

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Enums are written by name rather than ordinal, so reading depends on the constant names
        // matching.
        dest.writeString(method.name)
        dest.writeString(status.name)
    }

    override fun describeContents(): Int = 0


    enum class HelpCenterContactMethodType {
        MESSAGE, CALL, CALLBACK, CHAT
    }

    enum class HelpCenterContactMethodStatus {
        AVAILABLE, UNAVAILABLE
    }

    class HelpCenterContactMethodCreator : Parcelable.Creator<HelpCenterContactMethod> {
        /**
         * Reads id, type and status in write order; a name that matches no constant makes valueOf
         * throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): HelpCenterContactMethod = HelpCenterContactMethod(
            parcel.readString()!!,
            HelpCenterContactMethodType.valueOf(parcel.readString()!!),
            HelpCenterContactMethodStatus.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<HelpCenterContactMethod?> = arrayOfNulls(size)
    }
}
