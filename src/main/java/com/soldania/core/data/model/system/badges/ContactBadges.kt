/*
 * Parcelable pair of Int counters, contactAddress and emergencyContact, both defaulting to zero.
 */
package com.soldania.core.data.model.system.badges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactBadges(
    val contactAddress: Int = 0,
    val emergencyContact: Int = 0
) : Parcelable
