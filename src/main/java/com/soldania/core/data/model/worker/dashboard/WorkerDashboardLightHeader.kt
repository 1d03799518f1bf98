/*
 * Parcelable header pairing a title with a subtitle, both required non-null strings.
 */
package com.soldania.core.data.model.worker.dashboard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkerDashboardLightHeader(
    val title: String,
    val subtitle: String,
) : Parcelable
