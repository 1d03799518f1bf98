/*
 * Bundles the data for an experience review page into one Parcelable: optional bloc info, the
 * experience list, an optional resume document and a CV review status. writeToParcel and
 * PageCreator.createFromParcel follow one fixed sequence and must be changed together: a presence
 * flag and the bloc info, then the nested experience list, then a presence flag and the resume,
 * then the status name. Equality and hash cover all four fields, and a null field hashes to 0.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.ds.DSBlocInfo

class WorkerExperienceReviewExperiencePage(
    val blocInfo: DSBlocInfo?,
    val experiences: WorkerExperienceReviewExperienceList,
    val resume: Document?,
    val cvStatus: CvReviewStatus
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkerExperienceReviewExperiencePage) return false

        if (blocInfo != other.blocInfo) return false
        if (experiences != other.experiences) return false
        if (resume != other.resume) return false
        if (cvStatus != other.cvStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blocInfo?.hashCode() ?: 0
        result = 31 * result + experiences.hashCode()
        result = 31 * result + (resume?.hashCode() ?: 0)
        result = 31 * result + cvStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkerExperienceReviewExperiencePage(blocInfo=$blocInfo, experiences=$experiences, resume=$resume, cvStatus=$cvStatus)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 1/0 flag comes before the optional bloc so the reader knows whether a DSBlocInfo
        // record follows. A null bloc writes only the 0.
        if (blocInfo != null) {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // The list writes its own date, count and items inline, so the next field starts right
        // after its last experience.
        experiences.writeToParcel(dest, flags)

        if (resume != null) {
            dest.writeInt(1)
            resume.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(cvStatus.name)
    }

    class PageCreator : Parcelable.Creator<WorkerExperienceReviewExperiencePage> {
        override fun createFromParcel(parcel: Parcel): WorkerExperienceReviewExperiencePage {
            // Fields are read in exactly the order writeToParcel wrote them, and any nonzero flag
            // counts as present. valueOf throws IllegalArgumentException if the stored name
            // matches no CvReviewStatus constant.
            return WorkerExperienceReviewExperiencePage(
                blocInfo = if (parcel.readInt() != 0) {
                    DSBlocInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                experiences = WorkerExperienceReviewExperienceList.CREATOR.createFromParcel(parcel),
                resume = if (parcel.readInt() != 0) {
                    Document.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                cvStatus = CvReviewStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WorkerExperienceReviewExperiencePage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerExperienceReviewExperiencePage> = PageCreator()
    }
}
