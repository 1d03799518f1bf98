/*
 * Converts LanguageAutocompleteListOutput to and from JSON with Moshi. Both lists are required and
 * must not be null. Their adapters are requested for a parameterized List type, so element
 * conversion goes to whatever adapters Moshi holds for LanguageOutput and LanguageLevelOutput. All
 * problems found while reading are gathered and thrown together as one JsonDataException. The
 * metadata keys are applied to the result after construction.
 */
package com.soldania.feature.network.data.model.cv.language

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class LanguageAutocompleteListOutputJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageAutocompleteListOutput>() {
	/**
	 * Positions match the when branches in fromJson: 0 is languageList, 1 is languageLevelList, 2
	 * to 4 are the metadata keys, and -1 is any unknown name.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("languageList", "languageLevelList", "__type", "objectId", "className")

	/**
	 * Types.newParameterizedType builds the List<LanguageOutput> type so Moshi supplies a list
	 * adapter rather than an adapter for a plain class.
	 */
	private val languageListAdapter: JsonAdapter<List<LanguageOutput>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LanguageOutput::class.java),
        emptySet(),
        "languageList"
    )
	private val languageLevelListAdapter: JsonAdapter<List<LanguageLevelOutput>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LanguageLevelOutput::class.java),
        emptySet(),
        "languageLevelList"
    )
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "__type"
    )

	override fun fromJson(reader: JsonReader): LanguageAutocompleteListOutput {
		var _set: Set<String?> = emptySet()
		reader.beginObject()
		var languageList: List<LanguageOutput>? = null
		var languageLevelList: List<LanguageLevelOutput>? = null
		var _type: String? = null
		var objectId: String? = null
		var className: String? = null
		// Set when a list arrived as explicit null, which keeps the missing-property check from
		// reporting the same field twice.
		var languageList_isSet = false
		var languageLevelList_isSet = false
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					val languageList_ = languageListAdapter.fromJson(reader)
					// An explicit null is an error, while an empty array is accepted and yields an
					// empty list.
					if (languageList_ == null) {
						_set = _set.plus(EventModel.unexpectedNull("languageList", "languageList", reader).message)
						languageList_isSet = true
					} else {
						languageList = languageList_
					}
				}

				1 -> {
					val languageLevelList_ = languageLevelListAdapter.fromJson(reader)
					if (languageLevelList_ == null) {
						_set = _set.plus(EventModel.unexpectedNull("languageLevelList", "languageLevelList", reader).message)
						languageLevelList_isSet = true
					} else {
						languageLevelList = languageLevelList_
					}
				}

				2 -> {
					val _type_ = stringAdapter.fromJson(reader)
					if (_type_ == null) {
						_set = _set.plus(EventModel.unexpectedNull("__type", "__type", reader).message)
					} else {
						_type = _type_
					}
				}

				3 -> {
					val objectId_ = stringAdapter.fromJson(reader)
					if (objectId_ == null) {
						_set = _set.plus(EventModel.unexpectedNull("objectId", "objectId", reader).message)
					} else {
						objectId = objectId_
					}
				}

				4 -> {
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
		// Example: {"languageList": []} gives an empty languageList and one missing-property error
		// for languageLevelList, so the call throws with that single message.
		if (!languageList_isSet && languageList == null) {
			_set = _set.plus(EventModel.missingProperty("languageList", "languageList", reader).message)
		}
		if (!languageLevelList_isSet && languageLevelList == null) {
			_set = _set.plus(EventModel.missingProperty("languageLevelList", "languageLevelList", reader).message)
		}
		if (_set.size != 0) {
			throw JsonDataException(_set.joinToString(separator = "\n"))
		}
		// Both asserted values are non-null here, since any null or missing list would already
		// have caused the throw above.
		val _result = LanguageAutocompleteListOutput(
			languageList!!,
			languageLevelList!!
		)
		// Each metadata key is assigned only if it was present in the JSON.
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
	 * Writes both lists and then the three metadata keys in a fixed order. A null value is refused
	 * instead of written.
	 */
	override fun toJson(writer: JsonWriter, value: LanguageAutocompleteListOutput?) {
		if (value == null) {
			throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("languageList")
		languageListAdapter.toJson(writer, value.languageList)
		writer.name("languageLevelList")
		languageLevelListAdapter.toJson(writer, value.languageLevelList)
		writer.name("__type")
		stringAdapter.toJson(writer, value.type)
		writer.name("objectId")
		stringAdapter.toJson(writer, value.objectId)
		writer.name("className")
		stringAdapter.toJson(writer, value.className)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(" + "LanguageAutocompleteListOutput" + ")"
}
