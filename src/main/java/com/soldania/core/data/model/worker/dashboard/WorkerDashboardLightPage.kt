/*
 * Bundles a worker dashboard's header, cards and security-access flag into one Parcelable value.
 */
package com.soldania.core.data.model.worker.dashboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so header and card types must be parcelable too.
 */
@Parcelize
data class WorkerDashboardLightPage(
    val header: WorkerDashboardLightHeader,
    val cards: List<WorkerDashboardLightCard>,
    val canAccessSecurityFeature: Boolean
) : Parcelable
