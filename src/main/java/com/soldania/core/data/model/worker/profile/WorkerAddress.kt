/*
 * Pairs an optional Address and LatLng with a category that defaults to HOME. It can be read and
 * written both as JSON through Moshi and as a Parcel. Its id comes only from the category, so two
 * addresses of the same category report the same id.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LatLng
import com.squareup.moshi.JsonClass
import identity.Identifiable

@JsonClass(generateAdapter = true)
data class WorkerAddress(
    val address: Address?,
    val category: Category = Category.HOME,
    val location: LatLng? = null
) : Identifiable, Parcelable {

    /**
     * Computed once from category when the object is built. It sits outside the primary
     * constructor, so equals, hashCode and copy parameters ignore it.
     */
    private val categoryName = category.name

    override val id: String
        get() = categoryName

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (address == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        // The category is stored by name and rebuilt with valueOf, which throws on an unknown
        // name. The read order must stay: address flag, address, category, location flag,
        // location.
        parcel.writeString(category.name)
        location?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerAddress> {
            override fun createFromParcel(parcel: Parcel): WorkerAddress {
                return WorkerAddress(
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    Category.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else LatLng.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WorkerAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Category {
        HOME, RESIDENCE
    }
}
