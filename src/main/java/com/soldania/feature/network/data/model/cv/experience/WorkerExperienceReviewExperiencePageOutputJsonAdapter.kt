/*
 * Converts WorkerExperienceReviewExperiencePageOutput to and from JSON with Moshi, handing each
 * field to an adapter for its type that is fetched once from the Moshi instance at construction.
 * fromJson collects every problem into one set: explicit nulls in non-null fields and missing
 * required fields. It then throws a single JsonDataException listing them all, so one bad payload
 * reports every error at once. The keys "__type", "objectId" and "className" are not constructor
 * parameters and are assigned on the built object afterwards.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.cv.CvReviewStateOutput
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class WorkerExperienceReviewExperiencePageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerExperienceReviewExperiencePageOutput>() {
	/**
	 * Index order here drives the when branches in fromJson, from 0 for blocInfo through 6 for
	 * className; a name not in the list yields -1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("blocInfo", "experiences", "resume", "cvStatus", "__type", "objectId", "className")

	private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput?> = moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")
	private val experiencesAdapter: JsonAdapter<WorkerExperienceReviewExperienceListOutput> = moshi.adapter(WorkerExperienceReviewExperienceListOutput::class.java, emptySet(), "experiences")
	private val resumeAdapter: JsonAdapter<DocumentOutput?> = moshi.adapter(DocumentOutput::class.java, emptySet(), "resume")
	private val cvStatusAdapter: JsonAdapter<CvReviewStateOutput> = moshi.adapter(CvReviewStateOutput::class.java, emptySet(), "cvStatus")
	/**
	 * One string adapter serves "__type", "objectId" and "className".
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "__type")

	override fun fromJson(reader: JsonReader): WorkerExperienceReviewExperiencePageOutput {
		var _set: Set<String?> = emptySet()
		reader.beginObject()
		var blocInfo: DSBlocInfoOutput? = null
		var experiences: WorkerExperienceReviewExperienceListOutput? = null
		var resume: DocumentOutput? = null
		var cvStatus: CvReviewStateOutput? = null
		var _type: String? = null
		var objectId: String? = null
		var className: String? = null
		// These flags record that a required field appeared with an explicit null, so the
		// missing-property check after the loop does not add a second error for the same field.
		var experiences_isSet = false
		var cvStatus_isSet = false
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown keys are skipped together with their value so the reader stays
					// positioned at the next name.
					reader.skipName()
					reader.skipValue()
				}

				// blocInfo and resume are nullable, so a JSON null is simply kept as null.
				0 -> blocInfo = blocInfoAdapter.fromJson(reader)
				1 -> {
					val experiences_ = experiencesAdapter.fromJson(reader)
					if (experiences_ == null) {
						_set = _set.plus(EventModel.unexpectedNull("experiences", "experiences", reader).message)
						experiences_isSet = true
					} else {
						experiences = experiences_
					}
				}

				2 -> resume = resumeAdapter.fromJson(reader)
				3 -> {
					val cvStatus_ = cvStatusAdapter.fromJson(reader)
					if (cvStatus_ == null) {
						_set = _set.plus(EventModel.unexpectedNull("cvStatus", "cvStatus", reader).message)
						cvStatus_isSet = true
					} else {
						cvStatus = cvStatus_
					}
				}

				4 -> {
					val _type_ = stringAdapter.fromJson(reader)
					if (_type_ == null) {
						// A JSON null for any of the three string keys is reported as an error
						// even though the keys are optional; an absent key just leaves the value
						// unset.
						_set = _set.plus(EventModel.unexpectedNull("__type", "__type", reader).message)
					} else {
						_type = _type_
					}
				}

				5 -> {
					val objectId_ = stringAdapter.fromJson(reader)
					if (objectId_ == null) {
						_set = _set.plus(EventModel.unexpectedNull("objectId", "objectId", reader).message)
					} else {
						objectId = objectId_
					}
				}

				6 -> {
					val className_ = stringAdapter.fromJson(reader)
					if (className_ == null) {
						_set = _set.plus(EventModel.unexpectedNull("className", "className", reader).message)
					} else {
						className = className_
					}
				}
			}
		}
		reader.endObject()
		// Example: a payload with "experiences": null and no "cvStatus" yields the unexpected-null
		// message for experiences and a missing-property message for cvStatus, joined by a newline
		// in the thrown exception.
		if (!experiences_isSet && experiences == null) {
			_set = _set.plus(EventModel.missingProperty("experiences", "experiences", reader).message)
		}
		if (!cvStatus_isSet && cvStatus == null) {
			_set = _set.plus(EventModel.missingProperty("cvStatus", "cvStatus", reader).message)
		}
		if (_set.size != 0) {
			throw JsonDataException(_set.joinToString(separator = "\n"))
		}
		// The non-null assertions hold because an empty error set means both required fields were
		// read with values.
		val _result = WorkerExperienceReviewExperiencePageOutput(
			experiences = experiences!!,
			cvStatus = cvStatus!!,
            blocInfo = blocInfo,
			resume = resume,
		)
		// Metadata is applied only when present, so absent keys leave the object's own values
		// untouched.
		_type?.let {
			_result.type = it
		}
		objectId?.let {
			_result.objectId = it
		}
		className?.let {
			_result.className = it
		}
		return _result
	}

	/**
	 * Keys are written in a fixed order, and blocInfo and resume are passed to their adapters even
	 * when null.
	 */
	override fun toJson(writer: JsonWriter, value: WorkerExperienceReviewExperiencePageOutput?) {
		if (value == null) {
			throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("blocInfo")
		blocInfoAdapter.toJson(writer, value.blocInfo)
		writer.name("experiences")
		experiencesAdapter.toJson(writer, value.experiences)
		writer.name("resume")
		resumeAdapter.toJson(writer, value.resume)
		writer.name("cvStatus")
		cvStatusAdapter.toJson(writer, value.cvStatus)
		writer.name("__type")
		stringAdapter.toJson(writer, value.type)
		writer.name("objectId")
		stringAdapter.toJson(writer, value.objectId)
		writer.name("className")
		stringAdapter.toJson(writer, value.className)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(" + "WorkerExperienceReviewExperiencePageOutput" + ")"
}
