/*
 * Holds a contact profile: a lock flag, personal fields, the allowed address categories and a list
 * of WorkerAddress entries. It flattens all of this into a Parcel and back. writeToParcel and
 * createFromParcel mirror each other step by step. Nullable objects and the gender Int use a 0/1
 * presence flag, and the boolean is stored as a 0/1 int. Each list is written as its size followed
 * by its elements, so any change on one side must be made at the same spot on the other.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import java.util.ArrayList
import java.util.Date

data class WorkerContact(

    val blocInfo: DSBlocInfo?,

    val isLocked: Boolean,

    val gender: Int?,

    val firstname: String?,
    val lastname: String?,

    val birthday: Date?,
    val nationality: String?,

    val email: String,

    val phone: String?,

    val availableAddressCategories: List<WorkerAddress.Category>,

    val addresses: List<WorkerAddress>

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (blocInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            blocInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if(isLocked) 1 else 0)
        if (gender == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeSerializable(birthday)
        parcel.writeString(nationality)
        parcel.writeString(email)
        parcel.writeString(phone)
        // Categories are stored by enum name, not by ordinal. The reader rebuilds each one from
        // that name after reading the count.
        parcel.writeInt(availableAddressCategories.size)
        for (category in availableAddressCategories)
            parcel.writeString(category.name)
        // Each WorkerAddress writes itself inline after the count. The reader therefore decodes
        // exactly that many entries with WorkerAddress.CREATOR.
        parcel.writeInt(addresses.size)
        for (address in addresses)
            address.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerContact> {
            override fun createFromParcel(parcel: Parcel): WorkerContact {
                // email has a non-null type, so writeString never stored null for it. The !! on
                // its readString holds for parcels written by this class.
                return WorkerContact(
                    if (parcel.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    ArrayList<WorkerAddress.Category>().apply {
                        repeat(parcel.readInt()) {
                            // valueOf throws IllegalArgumentException if a stored name no longer
                            // matches a Category constant.
                            add(WorkerAddress.Category.valueOf(parcel.readString()!!))
                        }
                    },
                    ArrayList<WorkerAddress>().apply {
                        repeat(parcel.readInt()) {
                            add(WorkerAddress.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<WorkerContact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
