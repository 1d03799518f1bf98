/*
 * Holds the two option lists an autocomplete offers, languages and language levels, and moves both
 * through one Parcel. Each list is written as a count followed by its items, languages first.
 * AutocompleteListCreator reads the counts and items back in that order, building each element
 * with the Language and LanguageLevel creators. Equality depends on both lists, including the
 * order of their items.
 */
package com.soldania.core.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable

class LanguageAutocompleteList(
    val languagesList: List<Language>,
    val languagesLevelList: List<LanguageLevel>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageAutocompleteList) return false

        if (languagesList != other.languagesList) return false
        if (languagesLevelList != other.languagesLevelList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = languagesList.hashCode()
        result = 31 * result + languagesLevelList.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageAutocompleteList(languagesList=$languagesList, languagesLevelList=$languagesLevelList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first because the reader has no other way to know where the languages
        // end and the level records begin. An empty list writes just 0 and reads back as an empty
        // list.
        dest.writeInt(languagesList.size)
        languagesList.forEach { item -> item.writeToParcel(dest, flags) }

        dest.writeInt(languagesLevelList.size)
        languagesLevelList.forEach { item -> item.writeToParcel(dest, flags) }
    }

    class AutocompleteListCreator : Parcelable.Creator<LanguageAutocompleteList> {
        override fun createFromParcel(parcel: Parcel): LanguageAutocompleteList {
            val languagesSize = parcel.readInt()
            val languages = mutableListOf<Language>()
            for (i in 0 until languagesSize) {
                languages.add(Language.CREATOR.createFromParcel(parcel))
            }

            val levelsSize = parcel.readInt()
            val levels = mutableListOf<LanguageLevel>()
            for (i in 0 until levelsSize) {
                levels.add(LanguageLevel.CREATOR.createFromParcel(parcel))
            }

            return LanguageAutocompleteList(languages, levels)
        }

        override fun newArray(size: Int): Array<LanguageAutocompleteList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageAutocompleteList> = AutocompleteListCreator()
    }
}
