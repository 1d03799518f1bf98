/*
 * Wraps a single value of any type found under the JSON key "result".
 */
package com.soldania.core.network.model.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudFunctionResult<T>(
    @Json(name = "result") val result: T? = null
)
