/*
 * Carries one entry of the finance home screen, built from JSON by Moshi and passed between
 * Android components as a Parcel. Each @FieldOverride name matches its property name, so the JSON
 * keys and the Kotlin names are the same. writeToParcel and CREATOR.createFromParcel work as a
 * pair: the reader must take exactly the values the writer put in, in the same order and with the
 * same types. Adding or reordering a property therefore means changing both methods together.
 */
package com.soldania.feature.network.data.model.finance.home

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class FinanceHomeOutput(
    @FieldOverride(name = "pin")
    val pin: Boolean,

    @FieldOverride(name = "title")
    val title: String,

    @FieldOverride(name = "subtitle")
    val subtitle: String,

    @FieldOverride(name = "rightTitle")
    val rightTitle: String? = null,

    @FieldOverride(name = "badge")
    val badge: Int,

    @FieldOverride(name = "target")
    val target: String,

    @FieldOverride(name = "params")
    val params: Map<String, Any?>? = null

) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 or 0, and createFromParcel reads any nonzero value
        // back as true.
        dest.writeInt(if (pin) 1 else 0)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(rightTitle)
        dest.writeInt(badge)
        dest.writeString(target)

        // params is written as a presence flag, then a size, then alternating keys and values; for
        // example {"id": 5} writes 1, 1, "id", 5, while a null map writes only 0.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            dest.writeInt(params.size)

            for ((k, v) in params) {
                dest.writeString(k)
                // writeValue accepts only value kinds that Parcel knows how to marshal, so every
                // value in params must be one of those kinds.
                dest.writeValue(v)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FinanceHomeOutput> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FinanceHomeOutput {

                val pin = parcel.readInt() != 0
                val title = parcel.readString()!!
                val subtitle = parcel.readString()!!
                val rightTitle = parcel.readString()
                val badge = parcel.readInt()
                val target = parcel.readString()!!

                // A zero flag restores null, not an empty map, so a null params and an empty
                // params stay distinct after a round trip.
                val params = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, Any?>(size)

                    repeat(size) {
                        val key = parcel.readString()
                        // readValue is given this class's class loader, which it needs to rebuild
                        // Parcelable or Serializable values stored in the map.
                        val value = parcel.readValue(
                            FinanceHomeOutput::class.java.classLoader
                        )
                        map[key] = value
                    }
                    map as Map<String, Any?>
                }

                return FinanceHomeOutput(
                    pin = pin,
                    title = title,
                    subtitle = subtitle,
                    rightTitle = rightTitle,
                    badge = badge,
                    target = target,
                    params = params
                )
            }

            override fun newArray(size: Int): Array<FinanceHomeOutput?> =
                arrayOfNulls(size)
        }
    }
}
