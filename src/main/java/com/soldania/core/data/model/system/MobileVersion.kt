/*
 * Carries whether to ask for or force an app update; the version string stays private.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobileVersion(
    private val version: String,
    val shouldAskUpdate: Boolean,
    val shouldForceUpdate: Boolean
) : Parcelable
