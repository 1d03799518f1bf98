/*
 * Holds a page of absence sections plus an optional DSBlocInfoOutput bloc; both properties have
 * defaults, so either may be absent from the JSON, and the page is Parcelable.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AbsenceListPageOutput(
    @Json(name = "sections")
    val sections: List<AbsenceListSectionOutput> = listOf(),

    @Json(name = "bloc")
    val bloc: DSBlocInfoOutput? = null

): IziCoreNetworkObject(), Parcelable
