/*
 * Holds an integer score and total, both defaulting to zero, with a Moshi-generated JSON adapter
 * and Parcelable support.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class ScoreOutput(
    @FieldOverride(name = "score") val score: Int = 0,
    @FieldOverride(name = "total") val total: Int = 0
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only score and total go into the parcel, score first; the inherited base-object fields are
     * not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(score)
        dest.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<ScoreOutput> {
        /**
         * The readInt calls must keep the write order, since the parcel holds the two ints without
         * names.
         */
        override fun createFromParcel(source: Parcel): ScoreOutput {
            return ScoreOutput(
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<out ScoreOutput?> {
            return arrayOfNulls<ScoreOutput?>(
                size
            )
        }
    }
}
