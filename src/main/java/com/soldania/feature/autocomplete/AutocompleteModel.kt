/*
 * Parcelable holder for optional suggestion and history AutocompleteData, storable in a Bundle.
 */
package com.soldania.feature.autocomplete

import android.os.Parcelable
import com.soldania.core.data.model.AutocompleteData
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutocompleteModel(
    val suggestionList: AutocompleteData?,
    val historyList: AutocompleteData?
) : Parcelable
