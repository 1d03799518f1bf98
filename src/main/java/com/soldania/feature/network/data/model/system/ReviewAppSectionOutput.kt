/*
 * Holds one titled section of a review-app page: its title, the ReviewAppOutput entries it lists,
 * and a ReviewAppCredentialOutput value. No parameter has a default, so all three must be
 * supplied, and the section is parcelable.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class ReviewAppSectionOutput(
    @FieldOverride(name = "sectionTitle") val sectionTitle: String,
    @FieldOverride(name = "sectionContent") val sectionContent: List<ReviewAppOutput>,
    @FieldOverride(name = "credentials") val credentials: ReviewAppCredentialOutput
) : IziCoreNetworkObject(), Parcelable
