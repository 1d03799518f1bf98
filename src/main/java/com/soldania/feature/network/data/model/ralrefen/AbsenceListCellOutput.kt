/*
 * Holds one absence row as four required strings under JSON keys of the same names; being
 * Parcelable, a row can be passed between Android components.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AbsenceListCellOutput(
    @Json(name = "title")
    val title: String,

    @Json(name = "subtitle")
    val subtitle: String,

    @Json(name = "status")
    val status: String,

    @Json(name = "justificationFlow")
    val justificationFlow: String

) : IziCoreNetworkObject(), Parcelable
