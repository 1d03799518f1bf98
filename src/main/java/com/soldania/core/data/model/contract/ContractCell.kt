/*
 * Describes one contract cell, with a status, a title and subtitle, and an optional action, tag
 * and badge, and makes it Parcelable by hand. writeToParcel and createFromParcel must keep the
 * same field order: four strings, then a 0/1 flag before the nested ContractCellAction, then the
 * nullable tag string, then a flag before the badge int.
 */
package com.soldania.core.data.model.contract

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class ContractCell(
    override val id: String,
    val status: ContractStatus,
    val title: String,
    val subtitle: String,
    val action: ContractCellAction?,
    val tag: String?,
    val badge: Int?
) : Parcelable, Identifiable {
    enum class ContractStatus {
        TO_SIGN, PROCESSING, SIGNED, ERROR
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractCell> {
            override fun createFromParcel(parcel: Parcel): ContractCell {
                return ContractCell(
                    id = parcel.readString()!!,
                    status = ContractStatus.valueOf(parcel.readString()!!),
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    action = if (parcel.readInt() == 0) null
                    else ContractCellAction.CREATOR.createFromParcel(parcel),
                    tag = parcel.readString(),
                    badge = if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<ContractCell?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(status.name)
        dest.writeString(title)
        dest.writeString(subtitle)
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        dest.writeString(tag)
        if (badge == null) {
            dest.writeInt(0)

        } else {
            dest.writeInt(1)
            dest.writeInt(badge)
        }
    }
}
