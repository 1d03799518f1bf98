/*
 * A tag holding a title and a color, each with a declared default. Moshi maps it by the annotated
 * keys, and Android passes it through a Parcel with the hand-written CREATOR.
 */
package com.soldania.feature.network.data.model.ds

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
public data class DSTagOutput(

    @FieldOverride(name = "title")
    public val title: String = "",

    @FieldOverride(name = "color")
    public val color: String = "",

   ): IziCoreNetworkObject(), Parcelable {



    /**
     * Writes only title and color, in the order that createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(title)

        dest.writeString(color)

   }

    override fun describeContents(): Int  = 0

    class ParcelCreator : Parcelable.Creator<DSTagOutput> {
        /**
         * The !! casts hold because writeToParcel always writes both non-null properties first.
         */
        override fun createFromParcel(parcel: Parcel): DSTagOutput {
            return DSTagOutput(

                title = parcel.readString()!!,

                color = parcel.readString()!!,

           )
        }

        override fun newArray(size: Int): Array<DSTagOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DSTagOutput> = ParcelCreator()
    }
}
