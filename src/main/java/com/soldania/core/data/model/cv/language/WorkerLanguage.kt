/*
 * Links a worker to a language through its own id, the referenced languageId and a status string,
 * and can also carry the full Language and LanguageLevel objects. Those two optional parts are
 * written after the three strings, each behind a 1/0 presence flag. WorkerLanguageCreator reads
 * each flag before deciding whether to build the object with the matching creator. The field order
 * in writeToParcel and createFromParcel must stay identical, because the Parcel holds no field
 * names.
 */
package com.soldania.core.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

class WorkerLanguage(
    override val id: String,
    val languageId: String,
    val status: String,
    val language: Language?,
    val languageLevel: LanguageLevel?
) : Identifiable, Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkerLanguage) return false

        if (id != other.id) return false
        if (languageId != other.languageId) return false
        if (status != other.status) return false
        // A WorkerLanguage with a resolved language and one without compare unequal here, even
        // when the ids and status match.
        if (language != other.language) return false
        if (languageLevel != other.languageLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + languageId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (languageLevel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkerLanguage(id=$id, languageId=$languageId, status=$status, language=$language, languageLevel=$languageLevel)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(languageId)
        dest.writeString(status)
        // The flag lets the reader skip a null language entirely. A present language writes its
        // id, title and flag image right after the 1.
        if (language != null) {
            dest.writeInt(1)
            language.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (languageLevel != null) {
            dest.writeInt(1)
            languageLevel.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    class WorkerLanguageCreator : Parcelable.Creator<WorkerLanguage> {
        /**
         * Any nonzero flag means present, and the three leading strings are asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel): WorkerLanguage {
            return WorkerLanguage(
                id = parcel.readString()!!,
                languageId = parcel.readString()!!,
                status = parcel.readString()!!,
                language = if (parcel.readInt() != 0) {
                    Language.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                languageLevel = if (parcel.readInt() != 0) {
                    LanguageLevel.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<WorkerLanguage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerLanguage> = WorkerLanguageCreator()
    }
}
