/*
 * Models one health entry, identified by id, with a kind and an import status; Moshi reads it from
 * JSON and Android parcels it.
 */
package com.soldania.core.data.model.worker.profile.health

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import identity.Identifiable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthHome(
    override val id: String,
    val type: HealthType,
    val status: HealthStatus
): Identifiable, Parcelable {
    @Keep
    enum class HealthType {
        DISABILITY, SECURITY_TRAINING
    }

    @Keep
    enum class HealthStatus {
        NONE, IMPORTED
    }
}
