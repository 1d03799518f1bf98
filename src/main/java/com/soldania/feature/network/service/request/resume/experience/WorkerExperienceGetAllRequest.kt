package com.soldania.feature.network.service.request.resume.experience

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * consent is optional. An absent or null value decodes to null.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceGetAllRequest(
    @FieldOverride(name = "consent")
    val consent: Boolean? = null
) : Parcelable
