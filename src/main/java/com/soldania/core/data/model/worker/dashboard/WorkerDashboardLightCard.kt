/*
 * Standalone Parcelable card, not a DashboardItem, so it has no order, channel, pinning or
 * tracking fields.
 */
package com.soldania.core.data.model.worker.dashboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * rawIndex defaults to null when callers omit it.
 */
@Parcelize
data class WorkerDashboardLightCard(
    val id: String,
    val title: String?,
    val subtitle: String,
    val action: String?,
    val rawIndex: Int? = null,
) : Parcelable
