/*
 * Holds two Parcelable flags that tell which locale-dependent features apply.
 */
package com.soldania.feature.locale

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocaleFeatures(
    val hasShortZipCode: Boolean,
    val hasLicenseDocumentSection: Boolean
) : Parcelable
