/*
 * Bundles EnabledFeatures, both AbFeatures payloads and optional DirectSupport contacts; each
 * field defaults to an empty instance, except directSupport, which defaults to null.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AppFeatures(
    val enabledFeatures: EnabledFeatures = EnabledFeatures(),
    val abFeatures: AbFeatures = AbFeatures(),
    val abFeaturesBeforeSignUp: AbFeaturesBeforeSignUp = AbFeaturesBeforeSignUp(),
    val directSupport: DirectSupport? = null,
) : Parcelable
