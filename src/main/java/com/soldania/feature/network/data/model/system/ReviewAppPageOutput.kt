/*
 * Holds one review-app page as parsed from JSON: a list of DSBlocInfoOutput blocks and a list of
 * ReviewAppSectionOutput sections. Both lists default to empty, so the constructor and the adapter
 * accept either one being absent.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import kotlinx.parcelize.Parcelize
import app.mock.EndpointPath

@EndpointPath("ReviewAppPageOutput")
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class ReviewAppPageOutput(
    @FieldOverride(name = "blocs") val blocs: List<DSBlocInfoOutput> = listOf(),
    @FieldOverride(name = "sections") val sections: List<ReviewAppSectionOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable
