package com.soldania.feature.autocomplete

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an autocomplete screen hands back: the typed [query], the picked suggestion ([payload],
 * null when only text was typed) and the [flowData] the screen was opened with.
 */
@Parcelize
data class AutocompleteResult(
    val query: String,
    val payload: Parcelable?,
    val flowData: Parcelable?,
) : Parcelable {

    /** The payloads of a multi-select screen's picks, handed back as one result payload. */
    @Parcelize
    data class Multiple(val payloads: Set<Parcelable>) : Parcelable
}
