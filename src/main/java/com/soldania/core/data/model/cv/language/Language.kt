/*
 * Describes a language by id, title and an optional flag image, and carries it through Android
 * Parcels. writeToParcel writes the id, the title, then the flag via writeParcelable, and
 * LanguageCreator reads them back in that same order. Both strings are asserted non-null on read,
 * so a parcel with a null string in either slot throws.
 */
package com.soldania.core.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ImageData
import identity.Identifiable

class Language(
    override val id: String,
    val title: String,
    val flag: ImageData?
) : Identifiable, Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (flag != other.flag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (flag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Language(id=$id, title=$title, flag=$flag)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // writeParcelable records the flag's class name before its data, so a null flag is stored
        // as a null marker. readParcelable then returns null for it, using this class's loader.
        dest.writeParcelable(flag, flags)
    }

    class LanguageCreator : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                flag = parcel.readParcelable(Language::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = LanguageCreator()
    }
}
