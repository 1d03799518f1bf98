/*
 * Links a worker to a language through a Pointer to LanguageOutput, with a nullable level and a
 * status defaulting to "NONE". It is parcelable and has a generated Moshi adapter. language has no
 * default and must always be supplied.
 */
package com.soldania.feature.network.data.model.cv.language

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerLanguageOutput(
    @FieldOverride(name = "language") val language: Pointer<LanguageOutput>,
    @FieldOverride(name = "level") val level: LanguageLevelOutput?,
    @FieldOverride(name = "status") val status: String = "NONE",
) : IziCoreNetworkObject(), Parcelable
