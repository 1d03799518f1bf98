/*
 * Holds one page of personal documents read from JSON, with an optional info block and a required
 * list of sections, and can be passed between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.document.personal

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PersonalDocumentPageOutput(
    @Json(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null,
    @Json(name = "sections") val sections: List<PersonalDocumentPageSectionOutput>,
) : IziCoreNetworkObject(), Parcelable
