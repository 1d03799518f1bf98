/*
 * Dashboard item variant that adds an optional emoji to the fields overridden from DashboardItem,
 * serialized through Parcelize-generated Parcel code.
 */
package com.soldania.core.data.model.worker.dashboard

import android.os.Parcelable
import com.braze.enums.Channel
import dashboard.DashboardItem
import kotlinx.parcelize.Parcelize

/**
 * emoji, title, action and rawIndex are nullable, so callers must handle their absence.
 */
@Parcelize
data class ClassicDashboardCard(
    override val id: String,
    override val title: String?,
    override val subtitle: String,
    val emoji: String?,
    override val order: Int,
    override val action: String?,
    override val openUriInWebView: Boolean,
    override val channel: Channel,
    override val trackingId: String,
    override val isPinned: Boolean,
    override val rawIndex: Int?,
) : DashboardItem(), Parcelable
