/*
 * Parcelable string-keyed map whose values are parcelled raw, so each must be Parcel-writable at
 * runtime.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class BootTracker(
    val context: Map<String, @RawValue Any?>,
) : Parcelable
