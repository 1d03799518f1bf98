package com.soldania.feature.network.service.request.contract

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * treeViewId is a required Int with no default, so parsing fails without it.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerContractGetTreeListRequest(
    @FieldOverride(name = "treeViewId") val treeViewId: Int
) : Parcelable
