/*
 * Converts CertificateAndDegreeAutocompleteListOutput to and from a JSON object with Moshi. The
 * certificate list is read by a List adapter that Moshi builds for the element type. choiceType
 * and the strings __type, objectId and className share one String adapter. fromJson gathers errors
 * for explicit nulls and for absent required properties, throws them together, then builds the
 * object and sets those three strings when present. toJson writes all five names in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.certificate

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
  "RedundantNullableReturnType",
  "SENSELESS_COMPARISON",
  "USELESS_CAST",
  "UNCHECKED_CAST",
  "DEPRECATION",
)
public class CertificateAndDegreeAutocompleteListOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CertificateAndDegreeAutocompleteListOutput>() {

  /**
   * The when branches 0 to 4 in fromJson depend on the position of each name in this list.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("certificatesAndDegrees", "choiceType", "__type", "objectId", "className")

  /**
   * Types.newParameterizedType builds List<CertificatOutput> at runtime, so Moshi can pick an
   * adapter for the elements.
   */
  private val certificatesAndDegreesAdapter: JsonAdapter<List<CertificatOutput>> =
      moshi.adapter<List<CertificatOutput>>(Types.newParameterizedType(List::class.java,
      CertificatOutput::class.java), emptySet(), "certificatesAndDegrees")

  /**
   * Shared by choiceType and the three other string fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "choiceType")

  public override fun fromJson(reader: JsonReader): CertificateAndDegreeAutocompleteListOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var certificatesAndDegreesField: List<CertificatOutput>? = null
    // Each Set flag records a value that was present but null, so that property's missing check
    // does not report it a second time.
    var certificatesAndDegreesSet = false
    var choiceTypeField: String? = null
    var choiceTypeSet = false
    var typeField: String? = null
    var objectIdField: String? = null
    var classNameField: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = certificatesAndDegreesAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("certificatesAndDegrees", "certificatesAndDegrees",
                reader).message
            certificatesAndDegreesSet = true
          } else {
            // A later duplicate of a name replaces the earlier value.
            certificatesAndDegreesField = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("choiceType", "choiceType", reader).message
            choiceTypeSet = true
          } else {
            choiceTypeField = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            typeField= value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectIdField= value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("className", "className", reader).message
          } else {
            classNameField= value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so both the name and its whole value
          // must be skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"choiceType": null} with no list gives an unexpected-null message for choiceType
    // and a missing-property message for certificatesAndDegrees, both thrown together below.
    if (!certificatesAndDegreesSet) {
      if (certificatesAndDegreesField == null) {
        errors += EventModel.missingProperty("certificatesAndDegrees", "certificatesAndDegrees",
            reader).message
      }
    }
    if (!choiceTypeSet) {
      if (choiceTypeField == null) {
        errors += EventModel.missingProperty("choiceType", "choiceType", reader).message
      }
    }
    if (errors.isNotEmpty()) {
      // One exception lists every problem, joined by newlines.
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Both !! hold here, because a null or absent required value would already have thrown above.
    return CertificateAndDegreeAutocompleteListOutput(
        certificatesAndDegrees = certificatesAndDegreesField!!,
        choiceType = choiceTypeField!!,).apply {
      // The three strings are assigned only when present, so absent ones keep what the object
      // already holds.
      if (typeField!= null) {
      this.__type = typeField
      }
      if (objectIdField!= null) {
      this.objectId = objectIdField
      }
      if (classNameField!= null) {
      this.className = classNameField
      }
    }
  }

  public override fun toJson(writer: JsonWriter,
      value: CertificateAndDegreeAutocompleteListOutput?) {
    if (value == null) {
      // To write null, wrap this adapter with nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null strings still get their name written; the writer's serializeNulls setting decides
    // whether the entry appears.
    writer.beginObject()
    writer.name("certificatesAndDegrees")
    certificatesAndDegreesAdapter.toJson(writer, value.certificatesAndDegrees)
    writer.name("choiceType")
    stringAdapter.toJson(writer, value.choiceType)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(CertificateAndDegreeAutocompleteListOutput)"
}
