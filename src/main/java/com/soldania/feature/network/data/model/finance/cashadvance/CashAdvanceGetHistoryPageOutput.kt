/*
 * A page of cash advance history made of ordered sections. Moshi maps it from the sections key,
 * and it is parceled as a count followed by each section in turn.
 */
package com.soldania.feature.network.data.model.finance.cashadvance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
public data class CashAdvanceGetHistoryPageOutput(

    @FieldOverride(name = "sections")
    public val sections: List<CashAdvanceGetHistorySectionOutput>,

   ): IziCoreNetworkObject(), Parcelable {



    /**
     * Writes the size first so that createFromParcel knows how many sections to read back. For
     * example, two sections give the int 2 followed by the two section payloads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

       dest.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(dest, flags)
        }
   }

    override fun describeContents(): Int  = 0

    class ParcelCreator : Parcelable.Creator<CashAdvanceGetHistoryPageOutput> {
        /**
         * The order must match writeToParcel exactly: the count is read first, then each section
         * is read with the section CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): CashAdvanceGetHistoryPageOutput {
            return CashAdvanceGetHistoryPageOutput(

                sections = MutableList(parcel.readInt()) {
                    CashAdvanceGetHistorySectionOutput.CREATOR.createFromParcel(parcel)
                 },

           )
        }

        override fun newArray(size: Int): Array<CashAdvanceGetHistoryPageOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CashAdvanceGetHistoryPageOutput> = ParcelCreator()
    }
}
