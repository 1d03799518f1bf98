/*
 * Wraps a string-keyed parameter map and, through delegation, is itself a read-only Map over it.
 * The typed getters return the caller's default when a key is absent or holds the wrong type, and
 * return null when it holds JSONObject.NULL. Parceling writes the entry count and then each key
 * and value, and CREATOR reads them back in that order into a LinkedHashMap.
 */
package com.soldania.core.network.model

import android.os.Parcel
import android.os.Parcelable
import app.mock.EndpointPath
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
@EndpointPath("_Config")
data class IziCoreNetworkConfig(
    @Json(name = "params")
    private val params: Map<String, Any> = emptyMap()
) : IziCoreNetworkObject(), Map<String, Any> by params,
    Parcelable {

    /**
     * Only the params entries are written, so the type, objectId and className that the JSON
     * adapter sets do not survive a parcel round trip. Each value must be a type that
     * Parcel.writeValue can marshal.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val paramsMap = this.params
        parcel.writeInt(paramsMap.size)
        for ((key, value) in paramsMap) {
            parcel.writeString(key)
            parcel.writeValue(value)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Numbers that Moshi parses from JSON arrive as Double, so a stored 2.9 gives 2 here. A
     * missing, NULL or non-numeric value gives defaultValue.
     */
    fun getInt(key: String?, defaultValue: Int) =
        getNumber(key)?.toInt() ?: defaultValue

    fun getLong(key: String?, defaultValue: Long) =
        getNumber(key)?.toLong() ?: defaultValue

    fun getMap(key: String?, defaultValue: Map<*, *>?): Map<*, *>? =
        if (!params.containsKey(key)) defaultValue else params[key].takeIf { it !== JSONObject.NULL }
            ?.let {
                it as? Map<*, *> ?: defaultValue!!
            }

    fun getNumber(key: String?) = getNumberOrDefault(key, null)

    /**
     * A key that is present but holds JSONObject.NULL returns null, not defaultValue. A key that
     * holds a non-Number, such as the string "5", returns defaultValue.
     */
    fun getNumberOrDefault(key: String?, defaultValue: Number?): Number? =
        if (!params.containsKey(key)) defaultValue else params[key].takeIf {
            it !== JSONObject.NULL
        }?.let {
            it as? Number ?: defaultValue
        }

    /**
     * Public accessor for the private map, which the JSON adapter uses when writing.
     */
    fun getParams() = params

    fun getString(key: String?, defaultValue: String?): String? =
        if (!params.containsKey(key)) defaultValue else params[key].takeIf {
            it !== JSONObject.NULL
        }?.let {
            it as? String ?: defaultValue
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IziCoreNetworkConfig> =
            object : Parcelable.Creator<IziCoreNetworkConfig> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): IziCoreNetworkConfig {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, Any?>(size)
                    repeat(size) {
                        map.put(parcel.readString(), parcel.readValue(IziCoreNetworkConfig::class.java.classLoader))
                    }
                    return IziCoreNetworkConfig(map as Map<String, Any>)
                }

                override fun newArray(size: Int): Array<IziCoreNetworkConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
