/*
 * Describes a worker language page as a list of DSBlocInfoOutput blocs and a list of
 * WorkerLanguagePageSectionOutput sections, each defaulting to an empty list. It is a parcelable
 * network object with a generated Moshi adapter.
 */
package com.soldania.feature.network.data.model.cv.language

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerLanguagePageOutput(
    @FieldOverride(name = "blocs") val blocs: List<DSBlocInfoOutput> = emptyList(),
    @FieldOverride(name = "sections") val sections: List<WorkerLanguagePageSectionOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable
