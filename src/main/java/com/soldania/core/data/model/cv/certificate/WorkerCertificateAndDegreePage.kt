/*
 * Flattens a page of information blocs and certificate sections into an Android Parcel and
 * rebuilds it. writeToParcel writes each list as its size followed by its elements, blocs before
 * sections, and CREATOR reads them back in that same order, so the two must change together. Each
 * element is written and read by its own class's parcel code.
 */
package com.soldania.core.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import java.util.ArrayList

/**
 * Class that represents a page that includes worker certificates and degree page sections.
 *
 * @property blocs List of information blocs related to the page
 * @property sections List of sections that make up the page
 */
data class WorkerCertificateAndDegreePage(
    val blocs: List<DSBlocInfo>,
    val sections: List<WorkerCertificateAndDegreePageSection>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel fields carry no names, so this order (blocs size, blocs, sections size, sections) is
     * the format createFromParcel relies on positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(blocs.size)
        blocs.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        /**
         * Creator for unparcelling objects.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerCertificateAndDegreePage> {
            override fun createFromParcel(source: Parcel): WorkerCertificateAndDegreePage {
                return WorkerCertificateAndDegreePage(
                    blocs = source.readInt().let { size ->
                        ArrayList<DSBlocInfo>(size).apply {
                            // The size read just before sets how many records are consumed; with a
                            // size of 2, two blocs are read before the sections size.
                            repeat(size) {
                                add(DSBlocInfo.CREATOR.createFromParcel(source))
                            }
                        }
                    },
                    sections = source.readInt().let { size ->
                        ArrayList<WorkerCertificateAndDegreePageSection>(size).apply {
                            repeat(size) {
                                add(WorkerCertificateAndDegreePageSection.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<WorkerCertificateAndDegreePage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
