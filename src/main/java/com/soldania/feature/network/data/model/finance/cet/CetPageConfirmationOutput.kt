/*
 * Holds a required title, subtitle and hasRib flag plus two lists that default to empty, parsed
 * from JSON through Moshi and passed between Android components as a Parcelable. writeToParcel and
 * the private Parcel constructor must keep the same field order. That order is title, subtitle,
 * hasRib as an int, then each list as a count followed by its elements.
 */
package com.soldania.feature.network.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CetPageConfirmationOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "hasRib")
    val hasRib: Boolean,
    @Json(name = "content")
    val content: List<CetPageConfirmationContentOutput> = emptyList(),
    @Json(name = "blocs")
    val blocs: List<DSBlocInfoOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Any non-zero int reads as true for hasRib; each List(n) call consumes its count before its
     * elements, so content must be read in full before blocs.
     */
    private constructor(`in`: Parcel) : this(title = `in`.readString()!!, subtitle = `in`.readString()!!, hasRib = `in`.readInt() != 0, content = List(`in`.readInt()) { CetPageConfirmationContentOutput.CREATOR.createFromParcel(`in`) }, blocs = List(`in`.readInt()) { DSBlocInfoOutput.CREATOR.createFromParcel(`in`) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        // Written as 1 or 0 because the flag travels as an int.
        dest.writeInt(if (this.hasRib) 1 else 0)
        dest.writeInt(this.content.size)
        this.content.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(this.blocs.size)
        this.blocs.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<CetPageConfirmationOutput> =
            object : Creator<CetPageConfirmationOutput> {
                override fun createFromParcel(source: Parcel): CetPageConfirmationOutput {
                    return CetPageConfirmationOutput(source)
                }

                override fun newArray(size: Int): Array<CetPageConfirmationOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
