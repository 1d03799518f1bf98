/*
 * Bundles the bloc infos and language sections of a worker language page into one Parcelable.
 * writeToParcel writes the blocs as a count and items, then the sections the same way. PageCreator
 * rebuilds both lists in that order, using the DSBlocInfo and WorkerLanguagePageSection creators.
 * Equality and hash cover both lists, so item order matters.
 */
package com.soldania.core.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

class WorkerLanguagePage(
    val blocs: List<DSBlocInfo>,
    val sections: List<WorkerLanguagePageSection>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkerLanguagePage) return false

        if (blocs != other.blocs) return false
        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blocs.hashCode()
        result = 31 * result + sections.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkerLanguagePage(blocs=$blocs, sections=$sections)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(blocs.size)
        for (bloc in blocs) {
            bloc.writeToParcel(dest, flags)
        }
        // The sections count is written only after the last bloc, so the reader must consume
        // exactly blocsSize blocs before reading it. For example, 2 blocs and 1 section are
        // written as 2, bloc, bloc, 1, section.
        dest.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(dest, flags)
        }
    }

    class PageCreator : Parcelable.Creator<WorkerLanguagePage> {
        override fun createFromParcel(parcel: Parcel): WorkerLanguagePage {
            val blocsSize = parcel.readInt()
            val blocs = mutableListOf<DSBlocInfo>()
            for (i in 0 until blocsSize) {
                blocs.add(DSBlocInfo.CREATOR.createFromParcel(parcel))
            }
            val sectionsSize = parcel.readInt()
            val sections = mutableListOf<WorkerLanguagePageSection>()
            for (i in 0 until sectionsSize) {
                sections.add(WorkerLanguagePageSection.CREATOR.createFromParcel(parcel))
            }
            return WorkerLanguagePage(blocs, sections)
        }

        override fun newArray(size: Int): Array<WorkerLanguagePage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerLanguagePage> = PageCreator()
    }
}
