/*
 * Represents one selectable language level with an id, a numeric level and a display title, and
 * writes it to a Parcel as id, level, title. LevelCreator must read the fields in that same order.
 * The two strings are asserted non-null, so a missing one throws on read.
 */
package com.soldania.core.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

class LanguageLevel(
    override val id: String,
    val level: Int,
    val title: String
) : Identifiable, Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageLevel) return false

        if (id != other.id) return false
        if (level != other.level) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Int.hashCode() is the value itself, so for level 3 this step adds 3 to 31 times the id
        // hash before the title is mixed in.
        result = 31 * result + level.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageLevel(id=$id, level=$level, title=$title)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(level)
        dest.writeString(title)
    }

    class LevelCreator : Parcelable.Creator<LanguageLevel> {
        override fun createFromParcel(parcel: Parcel): LanguageLevel {
            return LanguageLevel(
                id = parcel.readString()!!,
                level = parcel.readInt(),
                title = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LanguageLevel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageLevel> = LevelCreator()
    }
}
