package com.soldania.core.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Reference to a network object by class name and objectId,
 * optionally carrying the object itself.
 */
data class Pointer<T : IziCoreNetworkObject>(
    val className: String,
    val objectId: String,
    val data: T?
) : Parcelable {

    /**
     * This is not written by writeToParcel, so a Pointer restored from a parcel starts with
     * fetched false. It also takes no part in equals, being outside the primary constructor.
     */
    var fetched: Boolean = false

    /**
     * This reads in the order writeToParcel writes: className, objectId, data. A null string
     * becomes "", so restored ids are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable<T>(Pointer<*>::data.javaClass.classLoader)
    )

    fun hasData(): Boolean = data != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(className)
        parcel.writeString(objectId)
        parcel.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pointer<*>> = object : Parcelable.Creator<Pointer<*>> {
            override fun createFromParcel(parcel: Parcel): Pointer<*> = Pointer<IziCoreNetworkObject>(parcel)

            override fun newArray(size: Int): Array<Pointer<*>?> = arrayOfNulls(size)
        }

        /**
         * Create Pointer to the given object, carrying the object as data
         */
        fun <T : IziCoreNetworkObject> fromObject(data: T): Pointer<T> {
            // The ids are copied from the object, so the Pointer matches whatever className and
            // objectId it has at this moment.
            return Pointer(
                className = data.className,
                objectId = data.objectId,
                data = data
            )
        }

        /**
         * Create Pointer without data from objectId and class name
         */
        fun <T : IziCoreNetworkObject> fromObjectId(
            objectId: String,
            className: String
        ): Pointer<T> {
            // The result carries no data, so hasData() returns false for it.
            return Pointer(
                className = className,
                objectId = objectId,
                data = null as T?
            )
        }
    }
}
