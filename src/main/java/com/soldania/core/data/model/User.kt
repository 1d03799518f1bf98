/*
 * Holds a user's id, email, name, three boolean flags, an additional string and optional worker
 * and company ids, and moves them through an Android Parcel. The Parcel carries no field names, so
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 * CREATOR gives the platform its entry point for rebuilding a User.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class User(
    override val id: String,
    val email: String,
    val firstname: String,
    val lastname: String,
    val isAuthenticated: Boolean,
    val isPhoneVerificationRequired: Boolean,
    val isEmailVerificationRequired: Boolean,
    val additional: String,
    val workerId: String?,
    val companyId: String?
    ) : Parcelable, Identifiable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True when either verification flag is set; for example, email false and phone true gives
     * true.
     */
    val isVerificationRequired: Boolean
        get() {
            return isEmailVerificationRequired || isPhoneVerificationRequired
        }

    val hasCompanyId: Boolean
        get() {
            return companyId != null
        }

    val hasWorkerId: Boolean
        get() {
            return workerId != null
        }

    /**
     * Reads fields back in exactly the order writeToParcel writes them. The three flags arrive as
     * ints, and any nonzero value means true. Only workerId and companyId are read without !!, so
     * they are the only fields allowed to be null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        email = parcel.readString()!!,
        firstname = parcel.readString()!!,
        lastname = parcel.readString()!!,
        isAuthenticated = parcel.readInt() != 0,
        isPhoneVerificationRequired = parcel.readInt() != 0,
        isEmailVerificationRequired = parcel.readInt() != 0,
        additional = parcel.readString()!!,
        workerId = parcel.readString(),
        companyId = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        // Each boolean is stored as 1 or 0 so the constructor's != 0 test can turn it back into a
        // boolean.
        parcel.writeInt(if(isAuthenticated)1 else 0)
        parcel.writeInt(if(isPhoneVerificationRequired) 1 else 0)
        parcel.writeInt(if(isEmailVerificationRequired) 1 else 0)
        parcel.writeString(additional)
        parcel.writeString(workerId)
        parcel.writeString(companyId)
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
