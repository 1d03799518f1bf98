/*
 * Converts WorkerGetJobOfferListRequest to and from a JSON object with six keys. It hands nested
 * objects, booleans and string lists to adapters taken once from the supplied Moshi instance when
 * the adapter is built. fromJson walks the object's names, matches each against a fixed options
 * table and keeps the decoded value in a local, then builds the request from those locals. toJson
 * writes every key in a fixed order.
 */
package com.soldania.feature.network.service.request.mission.job

import com.soldania.feature.network.service.request.mission.job.WorkerGetJobOfferListRequest.Location
import com.soldania.feature.network.service.request.mission.job.WorkerGetJobOfferListRequest.Search
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerGetJobOfferListRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<WorkerGetJobOfferListRequest>() {

    /**
     * The index that selectName returns comes from this order and must match the when branches in
     * fromJson: 0 is search, through 5 for doNotStoreParameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "search", "location", "isNew",
        "missionTypes", "requiredExperiences",
        "doNotStoreParameters"
    )

    private val searchAdapter: JsonAdapter<Search?> =
            moshi.adapter(Search::class.java, emptySet(), "search")

    private val locationAdapter: JsonAdapter<Location?> =
            moshi.adapter(Location::class.java, emptySet(), "location")

    /**
     * One Boolean adapter serves both isNew and doNotStoreParameters, and one list adapter serves
     * both string lists, because each pair has the same type.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(java.lang.Boolean::class.java, emptySet(), "isNew")

    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "missionTypes"
    )

    override fun fromJson(reader: JsonReader): WorkerGetJobOfferListRequest {
        val missingProperty: Set<String> = emptySet()
        // Keys absent from the input leave these locals, and so the matching properties, null.
        var search: Search? = null
        var location: Location? = null
        var isNew: Boolean? = null
        var missionTypes: List<String>? = null
        var requiredExperiences: List<String>? = null
        var doNotStoreParameters: Boolean? = null


        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names that are not in options are skipped together with their values, so the
                    // reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> search = searchAdapter.fromJson(reader)
                1 -> location = locationAdapter.fromJson(reader)
                2 -> isNew = booleanAdapter.fromJson(reader)
                3 -> missionTypes = stringListAdapter.fromJson(reader)
                4 -> requiredExperiences = stringListAdapter.fromJson(reader)
                5 -> doNotStoreParameters = booleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        if (missingProperty.size != 0) {
            throw JsonDataException(missingProperty.joinToString("\n"))
        }

        return WorkerGetJobOfferListRequest(
                search,
                location,
                isNew,
                missionTypes,
                requiredExperiences,
                doNotStoreParameters
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerGetJobOfferListRequest?) {
        // A null request is rejected; a caller that has to write null needs the adapter's
        // nullSafe() wrapper.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every key is written even when its value is null; whether a null pair shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.name("search")
        searchAdapter.toJson(writer, value.search)

        writer.name("location")
        locationAdapter.toJson(writer, value.location)

        writer.name("isNew")
        booleanAdapter.toJson(writer, value.isNew)

        writer.name("missionTypes")
        stringListAdapter.toJson(writer, value.missionTypes)

        writer.name("requiredExperiences")
        stringListAdapter.toJson(writer, value.requiredExperiences)

        writer.name("doNotStoreParameters")
        booleanAdapter.toJson(writer, value.doNotStoreParameters)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(WorkerGetJobOfferListRequest)"
}
