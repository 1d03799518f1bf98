/*
 * Dashboard item variant that adds an image URL to the fields it overrides from DashboardItem;
 * Parcelize generates its Parcel code, so every property, including the Braze Channel enum, must
 * be parcelable.
 */
package com.soldania.core.data.model.worker.dashboard

import android.os.Parcelable
import com.braze.enums.Channel
import dashboard.DashboardItem
import kotlinx.parcelize.Parcelize

/**
 * title, action and rawIndex may be null, while subtitle and imageUrl are required.
 */
@Parcelize
data class CaptionedDashboardCard(
    override val id: String,
    override val title: String?,
    override val subtitle: String,
    val imageUrl: String,
    override val order: Int,
    override val action: String?,
    override val openUriInWebView: Boolean,
    override val channel: Channel,
    override val trackingId: String,
    override val isPinned: Boolean,
    override val rawIndex: Int?,
) : DashboardItem(), Parcelable
