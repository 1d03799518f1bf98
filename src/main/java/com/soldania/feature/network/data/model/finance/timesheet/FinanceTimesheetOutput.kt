/*
 * Models one finance timesheet entry that is read from JSON and can be passed between Android
 * components as a Parcelable; every property has a default, so an empty constructor call yields a
 * valid object.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi uses a generated adapter for this class, and each Json name equals the property name, so
 * keys map one to one.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class FinanceTimesheetOutput(
    @Json(
        name = "dates"
    )
    val dates: String = "",
    @Json(
        name = "minutes"
    )
    val minutes: Int = 0,
    @Json(
        name = "companyName"
    )
    val companyName: String = "",
    @Json(
        name = "estimateAvailabilityDate"
    )
    val estimateAvailabilityDate: String? = null,
    @Json(
        name = "status"
    )
    val status: String = "COMING",
    @Json(
        name = "type"
    )
    val type: String = "REGULAR",
    @Json(
        name = "flowType"
    )
    val flowType: String = "TIMESHEET",
) : IziCoreNetworkObject(), Parcelable
