package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Flag values keyed by name; a missing "map" decodes as empty.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AbFeaturesBeforeSignUp(
    val map: Map<String, Int> = emptyMap(),
) : Parcelable {

    /** The "abTestingBeforeSignUp" payload as the server sent it (a tracked user property). */
    val abTestingBeforeSignUpValue: Map<String, Int> get() = map
}
