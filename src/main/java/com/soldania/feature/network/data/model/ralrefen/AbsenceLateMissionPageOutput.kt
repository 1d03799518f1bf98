/*
 * Holds the ordered sections of a mission page and carries them across Android parcels. The parcel
 * form is a section count followed by each section's own parcel form. writeToParcel writes it, and
 * ParcelCreator reads it back in the same order.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class AbsenceLateMissionPageOutput(
    @FieldOverride(name = "sections") val sections: List<AbsenceLateMissionSectionOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {

    class ParcelCreator : Parcelable.Creator<AbsenceLateMissionPageOutput> {
        override fun createFromParcel(parcel: Parcel) = AbsenceLateMissionPageOutput(
            parcel.readInt().run {
                // A negative count read from the parcel makes this ArrayList constructor throw
                // IllegalArgumentException.
                val fields = ArrayList<AbsenceLateMissionSectionOutput>(this)
                repeat(this) {
                    fields.add(AbsenceLateMissionSectionOutput.CREATOR.createFromParcel(parcel))
                }
                fields
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<AbsenceLateMissionPageOutput?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbsenceLateMissionPageOutput> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only sections is written, so the inherited type, objectId and className are not part of
        // the parcel form.
        parcel.writeInt(sections.size)
        for (article in sections) {
            article.writeToParcel(parcel, flags)
        }
    }
}
