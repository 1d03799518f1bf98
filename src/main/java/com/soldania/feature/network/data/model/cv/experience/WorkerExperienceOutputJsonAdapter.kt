/*
 * Reads and writes a WorkerExperienceOutput as a JSON object with Moshi. fromJson reads the
 * object's entries once and keeps each decoded value in a local variable. Null values for non-null
 * properties become error messages, and so do a missing quataVio or currentJob after endObject;
 * all of them are thrown together. If no error occurred, mask, which tracks the five defaulted
 * parameters, decides whether the plain constructor or the default-argument constructor builds the
 * result. type, objectId and className are assigned afterwards when read, and toJson writes all
 * ten names in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.squareup.moshi.internal.Util as EventModel
import kotlin.jvm.internal.DefaultConstructorMarker
import com.soldania.core.network.model.type

// GENERATED CODE of com.soldania.feature.network.data.model.cv.experience.WorkerExperienceOutput

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport",
)
/**
 * jobTitle and currentJob have no defaults and are required. An absent or null value for
 * either one fails decoding.
 */
public class WorkerExperienceOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerExperienceOutput>() {
    /**
     * The when branches depend on these indexes: 0 quataVio through 6 currentJob, then 7 __type, 8
     * objectId and 9 className.
     */
    private val options: Options = Options.of("quataVio", "company", "startDate", "endDate", "jobDescription",
        "status", "currentJob", "__type", "objectId", "className")

    /**
     * Pointer is generic, so the adapter is looked up for the exact Pointer<JobTitleOutput>
     * type.
     */
    private val jobTitleAdapter: JsonAdapter<Pointer<JobTitleOutput>> =
        moshi.adapter(Types.newParameterizedType(Pointer::class.java, JobTitleOutput::class.java), emptySet(),
            "quataVio")

    /**
     * This adapter is named after company but is reused for jobDescription, status, __type,
     * objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "company")

    /**
     * Shared by startDate and endDate.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "startDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "currentJob")

    override fun toString(): String = "GeneratedJsonAdapter(${"WorkerExperienceOutput"})"

    override fun fromJson(reader: JsonReader): WorkerExperienceOutput {
        // Errors are collected and reported together once the whole object has been read.
        var errors: Set<String?> = emptySet()
        // Every local starts as null, so after the loop a null means the key was absent or, for
        // the two dates, that its value was null.
        var jobTitle: Pointer<JobTitleOutput>? = null
        var company: String? = null
        var startDate: Date? = null
        var endDate: Date? = null
        var jobDescription: String? = null
        var status: String? = null
        var currentJob: Boolean? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Bits 1 to 5 track company, startDate, endDate, jobDescription and status. Bits 0 and 6
        // always stay set because jobTitle and currentJob have no defaults.
        var mask: Int = -1
        // Set when an explicit null was already reported, so no missing property error is added.
        var jobTitleWasNull = false
        var currentJobWasNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the defaulted properties, this branch leaves mask alone because
                    // jobTitle has no default to fall back on.
                    val jobTitleResult = jobTitleAdapter.fromJson(reader)
                    if (jobTitleResult == null) {
                        errors = errors + EventModel.unexpectedNull("quataVio", "quataVio",
                            reader).message
                        jobTitleWasNull = true
                    } else {
                        jobTitle = jobTitleResult
                    }
                }

                1 -> {
                    val companyResult = stringAdapter.fromJson(reader)
                    if (companyResult == null) {
                        errors = errors + EventModel.unexpectedNull("company", "company", reader).message
                    } else {
                        company = companyResult
                    }
                    // The bit is cleared even for a null value; the error added above stops the
                    // decode before the mask is used.
                    mask = mask and (2.inv())
                }

                2 -> {
                    // A null date is stored without an error because both dates are nullable. The
                    // bit is still cleared, so the explicit null is passed in place of the
                    // default.
                    startDate = dateAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    endDate = dateAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    val jobDescriptionResult = stringAdapter.fromJson(reader)
                    if (jobDescriptionResult == null) {
                        errors = errors + EventModel.unexpectedNull("jobDescription", "jobDescription",
                            reader).message
                    } else {
                        jobDescription = jobDescriptionResult
                    }
                    mask = mask and (16.inv())
                }

                5 -> {
                    val statusResult = stringAdapter.fromJson(reader)
                    if (statusResult == null) {
                        errors = errors + EventModel.unexpectedNull("status", "status", reader).message
                    } else {
                        status = statusResult
                    }
                    mask = mask and (32.inv())
                }

                6 -> {
                    // Reading into a nullable Boolean keeps an absent key distinguishable from
                    // false.
                    val currentJobResult = booleanAdapter.fromJson(reader)
                    if (currentJobResult == null) {
                        errors = errors + EventModel.unexpectedNull("currentJob", "currentJob", reader).message
                        currentJobWasNull = true
                    } else {
                        currentJob = currentJobResult
                    }
                }

                7 -> {
                    val typeResult = stringAdapter.fromJson(reader)
                    if (typeResult == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = typeResult
                    }
                }

                8 -> {
                    val objectIdResult = stringAdapter.fromJson(reader)
                    if (objectIdResult == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = objectIdResult
                    }
                }

                9 -> {
                    val classNameResult = stringAdapter.fromJson(reader)
                    if (classNameResult == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = classNameResult
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null without setting the flag, so only that
        // case adds a missing property error; quataVio: null reports just the unexpected null
        // error.
        if (!jobTitleWasNull && jobTitle == null) {
            errors = errors + EventModel.missingProperty("quataVio", "quataVio", reader).message
        }
        if (!currentJobWasNull && currentJob == null) {
            errors = errors + EventModel.missingProperty("currentJob", "currentJob", reader).message
        }
        // Past this check, jobTitle and currentJob are both non-null, because every way they could
        // be null has added an error.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // -1 with bits 1 to 5 cleared is -1 minus 62, that is -63, so this branch needs company,
        // startDate, endDate, jobDescription and status all to have appeared. For example, an
        // object without endDate leaves bit 3 set, so mask is -55 and the else branch lets the
        // default supply endDate.
        if (mask == -63) {
            val result = WorkerExperienceOutput(
                jobTitle = jobTitle!!,
                company = company!!,
                startDate = startDate,
                endDate = endDate,
                jobDescription = jobDescription!!,
                status = status!!,
                currentJob = currentJob!!
            )
            // These three are set after construction because they are not constructor parameters,
            // and absent keys leave the object's own values in place.
            type?.let {
                result.type = it
            }
            objectId?.let {
                result.objectId = it
            }
            className?.let {
                result.className = it
            }
            return result
        } else {
            // The synthetic constructor fills in the defaults of the parameters whose mask bit is still set.
            val result = WorkerExperienceOutput::class.java.getDeclaredConstructor(
                Pointer::class.java,
                String::class.java,
                Date::class.java,
                Date::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).newInstance(jobTitle, company, startDate, endDate, jobDescription, status, currentJob!!, mask,
                null)
            type?.let {
                result.type = it
            }
            objectId?.let {
                result.objectId = it
            }
            className?.let {
                result.className = it
            }
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerExperienceOutput?) {
        // A null top-level value throws instead of being written as JSON null, so callers with
        // nullable values need the adapter wrapped in nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quataVio")
        jobTitleAdapter.toJson(writer, value.jobTitle)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("startDate")
        // The startDate and endDate names are written even when a date is null, and dateAdapter
        // decides how the null is encoded.
        dateAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        dateAdapter.toJson(writer, value.endDate)
        writer.name("jobDescription")
        stringAdapter.toJson(writer, value.jobDescription)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("currentJob")
        booleanAdapter.toJson(writer, value.currentJob)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
