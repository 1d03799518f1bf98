package com.soldania.feature.network.data.model.mission

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import jsonannotation.JsonField
import jsonannotation.JsonModel
import kotlinx.parcelize.Parcelize

/**
 * A missing companyName deserializes to the empty string, not to null.
 */
@JsonModel(generateAdapter = true)
@Parcelize
data class ShiftAbsenceOutput(
    @JsonField(name = "companyName")
    val companyName: String = "",
) : IziCoreNetworkObject(), Parcelable
