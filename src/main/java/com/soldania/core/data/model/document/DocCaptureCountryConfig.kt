/*
 * Makes a bloc-info list and a country page Parcelable by hand, with each part handled by its own
 * CREATOR and writeToParcel. The list is written as its size followed by the blocs, so the reader
 * knows how many to take before the countries.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.worker.WorkerCountryListPage

data class DocCaptureCountryConfig(val blocs: List<DSBlocInfo>, val countries: WorkerCountryListPage) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocCaptureCountryConfig> = object : Parcelable.Creator<DocCaptureCountryConfig> {
            // Read order must match writeToParcel: bloc count, that many blocs, then countries.
            // Any change to one side must be made on the other.
            override fun createFromParcel(source: Parcel) = DocCaptureCountryConfig(ArrayList<DSBlocInfo>().apply {
                // The range is built once, so readInt takes the count before any bloc. A count of
                // 0 skips the loop, and the countries are read next.
                for (i in 0 until source.readInt()) add(DSBlocInfo.CREATOR.createFromParcel(source))
            }, WorkerCountryListPage.CREATOR.createFromParcel(source))

            override fun newArray(size: Int) = arrayOfNulls<DocCaptureCountryConfig>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(blocs.size)
            blocs.forEach { it.writeToParcel(this, flags) }
            countries.writeToParcel(this, flags)
        }
    }
}
