/*
 * Links a worker to a degree with a date and a status, compares two such records, and parcels
 * them. The degree and the degreeType are each preceded by a 0/1 presence flag, and
 * createFromParcel reads the fields in the same order that writeToParcel writes them.
 */
package com.soldania.core.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import app.date.DateUtils
import identity.Identifiable
import java.util.Date

data class WorkerDegree(
            override val id: String,
    val degreeId: String,
    val date: Date?,
    val status: String,
    val degree: Degree?,
    val degreeType:DegreeType? = degree?.type
) : Parcelable,
    Identifiable {


    /**
     * Compares only the date and the degree, ignoring id, degreeId, status and degreeType. The
     * degree check passes when both records hold the same object, including both null, or when
     * matchesDegree finds an equal id and typeId. A null degree set against a non-null one fails.
     */
    fun isSameAs(originalDegree: WorkerDegree?):Boolean{

        if (originalDegree == null) return false
        if (this === originalDegree) return true

        if (!DateUtils.isSameDate(this.date,originalDegree.date, true, true, true)){
            return false
        }

        if (degree !== originalDegree.degree){
            if (degree == null || !degree.matchesDegree(originalDegree.degree)) {
                return false
            }
        }
        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(degreeId)
        // The date goes through writeSerializable, so a null date is written as null and comes
        // back as null from readSerializable.
        dest.writeSerializable(date)
        dest.writeString(status)
        if (degree == null) dest.writeInt(0) else {
            dest.writeInt(1)
            degree.writeToParcel(dest, flags)
        }

        if (degreeType==null) dest.writeInt(0) else {
            dest.writeInt(1)
            degreeType.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerDegree> {
        override fun createFromParcel(parcel: Parcel): WorkerDegree {
            val id = parcel.readString()!!
            val degreeId = parcel.readString()!!
            val date = parcel.readSerializable() as Date?
            val status = parcel.readString()!!
            val degree = if (parcel.readInt() == 0) null else Degree.createFromParcel(parcel)
            val degreeType = if (parcel.readInt() == 0) null else DegreeType.createFromParcel(parcel)
            return WorkerDegree(
                id = id,
                degreeId=degreeId,
                date = date,
                status=status,
                degree= degree,
                degreeType= degreeType
            )
        }

        override fun newArray(size: Int): Array<WorkerDegree?> = arrayOfNulls(size)
    }
}
