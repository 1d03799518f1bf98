/*
 * Reads and writes CertificatOutput as a JSON object through Moshi. Field values go to a shared
 * String adapter or to a DegreeTypeOutput adapter, both taken from the Moshi instance at
 * construction. fromJson walks the object's names once, keeping recognised values in locals,
 * recording errors for nulls and using a bit mask to track which defaulted properties appeared.
 * After the object is closed it reports a missing type, throws once if any error was gathered,
 * then picks the constructor call that leaves absent properties at their defaults. __type,
 * objectId and className are assigned afterwards, and toJson writes all six names in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.cv.certificate

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
  "RedundantNullableReturnType",
  "SENSELESS_COMPARISON",
  "USELESS_CAST",
  "UNCHECKED_CAST",
  "DEPRECATION",
)
public class CertificatOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CertificatOutput>() {

  /**
   * selectName returns a name's position in this list, so the when branches 0 to 5 must stay in
   * the same order as these names.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "type", "documentType", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "title")

  private val typeAdapter: JsonAdapter<DegreeTypeOutput> =
      moshi.adapter<DegreeTypeOutput>(DegreeTypeOutput::class.java, emptySet(), "type")

  private val documentTypeAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "documentType")

  public override fun fromJson(reader: JsonReader): CertificatOutput {
    // Problems are gathered rather than thrown at once, so one exception can report every bad
    // field of the object.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var titleField: String? = null
    var typeField: DegreeTypeOutput? = null
    // Marks that type was present but null, so the missing-property check below does not add a
    // second message for it.
    var typeSet = false
    var documentTypeField: String? = null
    var typeField_: String? = null
    var objectIdField_: String? = null
    var classNameField_: String? = null
    // Bit 1 (title) and bit 4 (documentType) stay set while the property is absent, so it keeps its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("title", "title", reader).message
          } else {
            // A repeated name overwrites the earlier value.
            titleField = value
          }
          // The bit is cleared even when title was null; the gathered error still makes fromJson
          // throw before any constructor runs.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          val value = typeAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("type", "type", reader).message
            typeSet = true
          } else {
            typeField = value
          }
        }
        2 -> {
          // Unlike the other fields, a null documentType is accepted and stored as is.
          documentTypeField = documentTypeAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            typeField_= value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectIdField_= value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("className", "className", reader).message
          } else {
            classNameField_= value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, which is why skipName comes first;
          // skipValue then steps over the whole value, nested objects or arrays included.
          reader.skipValue()
        }
      }
    }
    // The object is closed before validation, so every field has been seen when the checks run.
    reader.endObject()
    if (!typeSet) {
      if (typeField == null) {
        errors += EventModel.missingProperty("type", "type", reader).message
      }
    }
    // Past this point type is non-null, and title is non-null whenever its bit was cleared.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -6: both title and documentType were present in the JSON.
    val certificatOutput = if (mask0 == -6) {
      CertificatOutput(
          title = titleField!!,
          type = typeField!!,
          documentType = documentTypeField,)
    } else if ((mask0 and 1) != 0 && (mask0 and 4) != 0) {
      // Neither property appeared, so both keep their defaults.
      CertificatOutput(
          type = typeField!!,)
    } else if ((mask0 and 1) != 0) {
      CertificatOutput(
          type = typeField!!,
          documentType = documentTypeField,)
    } else {
      CertificatOutput(
          title = titleField!!,
          type = typeField!!,)
    }
    // These three are set only when the JSON had them, so absent ones keep the object's own
    // values.
    return certificatOutput.apply {
      if (typeField_!= null) {
      this.__type = typeField_
      }
      if (objectIdField_!= null) {
      this.objectId = objectIdField_
      }
      if (classNameField_!= null) {
      this.className = classNameField_
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value: CertificatOutput?) {
    if (value == null) {
      // To write null, wrap this adapter with nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written even when the value is null; the writer's serializeNulls setting
    // decides whether a null entry appears.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("documentType")
    documentTypeAdapter.toJson(writer, value.documentType)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CertificatOutput)"
}
