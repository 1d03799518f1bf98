package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import identity.Identifiable
import kotlinx.parcelize.Parcelize

/**
 * id satisfies Identifiable. credentials is a nested ReviewAppCredentials and is parcelled along
 * with this object.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ReviewApp(
        override val id: String,
        val name: String,
        val endpoint: String,
        val countryCode: String,
        val credentials: ReviewAppCredentials,
        val wafEnabled: Boolean
) : Identifiable, Parcelable
