/*
 * Converts a job offer's JSON to and from JobOfferOutput with Moshi. Each property's value goes to
 * an adapter that is fetched once, when this adapter is built. fromJson matches keys against a
 * fixed option table and gathers every null or absent required value into one error set, which it
 * throws as a single exception. It then builds the object with the full constructor, or
 * reflectively through the default-arguments constructor driven by a bit mask when some optional
 * keys were absent. The three metadata keys are not constructor arguments and are assigned onto
 * the result afterwards, and toJson writes a name for each of the fourteen keys in option-table
 * order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.soldania.feature.network.data.model.ds.DSTagOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class JobOfferOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferOutput>() {
    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson match on, so reordering this list means renumbering those branches. An optional
     * property's bit in mask0 is 1 shifted by this same index: distance is index 3, so its bit is
     * 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "parentMissionId", "title", "location", "distance", "missionType", "requiredExperience",
        "salary", "salaryUnit", "status", "relevancy", "tags", "__type", "objectId", "className"
    )

    /**
     * Nullable String adapter shared by the four optional string properties, parentMissionId,
     * distance, requiredExperience and status, for both reading and writing.
     */
    private val parentMissionIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "parentMissionId")

    /**
     * Shared by the required string properties and the three metadata keys; a JSON null returned
     * from it is recorded as an error rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val relevancyAdapter: JsonAdapter<JobOfferRelevancyOutput?> = moshi.adapter<JobOfferRelevancyOutput?>(JobOfferRelevancyOutput::class.java, emptySet(), "relevancy")

    /**
     * Built from the parameterized List<DSTagOutput> type, so each element is decoded by whatever
     * adapter the Moshi instance supplies for DSTagOutput.
     */
    private val tagsAdapter: JsonAdapter<List<DSTagOutput>?> = moshi.adapter<List<DSTagOutput>?>(Types.newParameterizedType(List::class.java, DSTagOutput::class.java),
        emptySet(), "tags")

    /**
     * Text shown when the adapter is printed; 34 is only the builder's starting capacity, and it
     * grows as needed.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("JobOfferOutput").append(')') }

   override fun fromJson(reader: JsonReader): JobOfferOutput {
        // Gathers messages across the whole object so one JsonDataException can report every bad
        // property at once; as a set, it keeps an identical message only once.
        var errors = emptySet<String?>()
        reader.beginObject()
        // Bit i set means argument i still takes its declared default, and each optional key found
        // clears its bit. Starting from -1 (all bits set) and clearing 0x1, 0x8, 0x20, 0x100,
        // 0x200 and 0x400 (sum 1833) gives -1 - 1833 = -1834, the value tested after the loop.
        var mask0 = -1
        var parentMissionId: String? = null
        var title: String? = null
        // The _set flags record that a key was present with a JSON null, so the missing-property
        // check after the loop adds no second message for the same field.
        var title_set = false
        var location: String? = null
        var location_set = false
        var distance: String? = null
        var missionType: String? = null
        var missionType_set = false
        var requiredExperience: String? = null
        var salary: String? = null
        var salary_set = false
        var salaryUnit: String? = null
        var salaryUnit_set = false
        var status: String? = null
        var relevancy: JobOfferRelevancyOutput? = null
        var tags: List<DSTagOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and value are consumed together so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parentMissionId = parentMissionIdAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches the constructor as null instead of being replaced by the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    val _v = stringAdapter.fromJson(reader)
                    // Example: {"title": null} adds the unexpected-null message, sets title_set
                    // and leaves title null; parsing goes on so that later keys can add their own
                    // errors.
                    if (_v == null) {errors += unexpectedNull("title", "title", reader).message; title_set = true} else { title = _v }
                }
                2 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("location", "location", reader).message; location_set = true} else { location = _v }
                }
                3 -> {
                    distance = parentMissionIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("missionType", "missionType", reader).message; missionType_set = true} else { missionType = _v }
                }
                5 -> {
                    requiredExperience = parentMissionIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("salary", "salary", reader).message; salary_set = true} else { salary = _v }
                }
                7 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("salaryUnit", "salaryUnit", reader).message; salaryUnit_set = true} else { salaryUnit = _v }
                }
                8 -> {
                    status = parentMissionIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    relevancy = relevancyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    tags = tagsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    val _v = stringAdapter.fromJson(reader)
                    // A null metadata value is reported, but it needs no flag because nothing
                    // checks whether these keys are absent.
                    if (_v == null) {errors += unexpectedNull("__type", "__type", reader).message} else { type = _v }
                }
                12 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("objectId", "objectId", reader).message} else { objectId = _v }
                }
                13 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("className", "className", reader).message} else { className = _v }
                }
            }
        }
        reader.endObject()

        // A required key counts as missing only when it was never seen, meaning it was neither
        // flagged as null nor given a value; an object with no title key reaches here with title
        // null and title_set false.
        if (!title_set && title == null) {errors += missingProperty("title", "title", reader).message}

        if (!location_set && location == null) {errors += missingProperty("location", "location", reader).message}

        if (!missionType_set && missionType == null) {errors += missingProperty("missionType", "missionType", reader).message}

        if (!salary_set && salary == null) {errors += missingProperty("salary", "salary", reader).message}

        if (!salaryUnit_set && salaryUnit == null) {errors += missingProperty("salaryUnit", "salaryUnit", reader).message}

        // The messages are joined one per line and thrown only after every check has run, so the
        // !! calls below apply only to values already known to be non-null.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // -1834 means every optional key appeared, so the plain constructor is called without
        // reflection. Otherwise the constructor taking the eleven properties, an int mask and a
        // marker parameter is looked up. mask0 is passed so the arguments whose bits are still set
        // fall back to their declared defaults, and the trailing null fills the marker slot.
        val result = if (mask0 == -1834) {
            JobOfferOutput(
                parentMissionId, title!!, location!!, distance, missionType!!, requiredExperience,
                salary!!, salaryUnit!!, status, relevancy, tags
            )
        } else {
            // Absent optional properties take their defaults through the default-arguments constructor
            JobOfferOutput::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                JobOfferRelevancyOutput::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).newInstance(
                parentMissionId, title, location, distance, missionType, requiredExperience,
                salary, salaryUnit, status, relevancy, tags, mask0, null
            )
        }

        // Metadata is assigned after construction; a null local means the key was absent, and the
        // result then keeps the value it already held.
        return result.apply {
            if (type != null) {this.type = type!!}
            if (objectId != null) {this.objectId = objectId!!}
            if (className != null) {this.className = className!!}
        }
    }
   override fun toJson(writer: JsonWriter, value_: JobOfferOutput?) {
        // A null value is refused here; writing a nullable JobOfferOutput needs the nullSafe()
        // wrapper named in the message.
        if (value_ == null) {throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")}

        // Each nullable property is handed to its own adapter even when it is null, so how a null
        // appears in the output is left to that adapter and the writer.
        writer.beginObject()
        writer.name("parentMissionId")
        parentMissionIdAdapter.toJson(writer, value_.parentMissionId)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("location")
        stringAdapter.toJson(writer, value_.location)

        writer.name("distance")
        parentMissionIdAdapter.toJson(writer, value_.distance)

        writer.name("missionType")
        stringAdapter.toJson(writer, value_.missionType)

        writer.name("requiredExperience")
        parentMissionIdAdapter.toJson(writer, value_.requiredExperience)

        writer.name("salary")
        stringAdapter.toJson(writer, value_.salary)

        writer.name("salaryUnit")
        stringAdapter.toJson(writer, value_.salaryUnit)

        writer.name("status")
        parentMissionIdAdapter.toJson(writer, value_.status)

        writer.name("relevancy")
        relevancyAdapter.toJson(writer, value_.relevancy)

        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)

        writer.name("__type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }
}
