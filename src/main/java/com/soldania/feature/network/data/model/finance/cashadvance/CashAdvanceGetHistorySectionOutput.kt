/*
 * One titled group of cash advances in the history. Moshi maps it from sectionContent and
 * sectionTitle. It is parceled as the item count, then each item, then the nullable title, and
 * ParcelCreator reads them back in that same order.
 */
package com.soldania.feature.network.data.model.finance.cashadvance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
public data class CashAdvanceGetHistorySectionOutput(

    @FieldOverride(name = "sectionContent")
    public val sectionContent: List<CashAdvanceOutput>,

    @FieldOverride(name = "sectionTitle")
    public val sectionTitle: String? = null,

   ): IziCoreNetworkObject(), Parcelable {



    /**
     * The count goes first so that createFromParcel can size its list before reading the items.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

       dest.writeInt(sectionContent.size)
        sectionContent.forEach {
            it.writeToParcel(dest, flags)
        }

        // The title may be null. readString returns null for it, so an absent title survives the
        // round trip.
        dest.writeString(sectionTitle)

   }

    override fun describeContents(): Int  = 0

    class ParcelCreator : Parcelable.Creator<CashAdvanceGetHistorySectionOutput> {
        /**
         * Reads the count, then builds that many items through the CashAdvanceOutput CREATOR, then
         * reads the title. Changing this order breaks compatibility with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CashAdvanceGetHistorySectionOutput {
            return CashAdvanceGetHistorySectionOutput(

                sectionContent = MutableList(parcel.readInt()) {
                    CashAdvanceOutput.CREATOR.createFromParcel(parcel)
                 },

                sectionTitle = parcel.readString(),

           )
        }

        override fun newArray(size: Int): Array<CashAdvanceGetHistorySectionOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CashAdvanceGetHistorySectionOutput> = ParcelCreator()
    }
}
