/*
 * Moshi-serialized record carrying one fragment name under the JSON key fragmentName.
 */
package com.soldania.core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FragmentMeta(@Json(name = "fragmentName") val fragmentName: String)
