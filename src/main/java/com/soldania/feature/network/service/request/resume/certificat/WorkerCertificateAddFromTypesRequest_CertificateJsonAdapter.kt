/*
 * Converts one certificate entry to and from JSON with the fields "type", "verified" and "file".
 * Reading requires a non-null type: a null or missing type is collected as a message and thrown as
 * one JsonDataException after the object closes. Whether each of the two optional fields appeared
 * is tracked as bits in mask. Writing emits all three names in order, passing each value to its
 * adapter.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerCertificateAddFromTypesRequest_CertificateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerCertificateAddFromTypesRequest.Certificate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "verified", "file")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The boxed Boolean type is requested so that a JSON null for verified is read as null instead
   * of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "verified")

  private val fileAdapter: JsonAdapter<IziCoreNetworkFile> = moshi.adapter(IziCoreNetworkFile::class.java,
      emptySet(), "file")

  override fun fromJson(reader: JsonReader): WorkerCertificateAddFromTypesRequest.Certificate {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var verified: Boolean? = null
    var file: IziCoreNetworkFile? = null
    var type: String? = null
    var typeSetToNull = false
    // A bit is cleared for each optional field present in the JSON
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("type", "type", reader).message
            typeSetToNull = true
          } else {
            type = value
          }
        }
        1 -> {
          verified = booleanAdapter.fromJson(reader)
          // Bit 0x2 marks verified and bit 0x4 marks file. Bit 0x1 and the higher bits are never
          // cleared, so mask only takes the values -1, -3, -5 and -7.
          mask = mask and 0x2.inv()
        }
        2 -> {
          file = fileAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // typeSetToNull keeps a JSON null for type from also being reported as missing.
    if (!typeSetToNull && type == null) {
      errors = errors + EventModel.missingProperty("type", "type", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -7 is -1 with bits 0x2 and 0x4 cleared, meaning both optional fields appeared, so the values
    // read are used as they are. For example, if only verified is present, mask is -3, which falls
    // through to the branch below: verified is kept and file becomes null.
    if (mask == -7) {
      return WorkerCertificateAddFromTypesRequest.Certificate(
          type = type!!,
          verified = verified,
          file = file
      )
    }
    // Absent optional fields take the constructor defaults
    return WorkerCertificateAddFromTypesRequest.Certificate(
        type = type!!,
        verified = if ((mask and 0x2) != 0) null else verified,
        file = if ((mask and 0x4) != 0) null else file
    )
  }

  override fun toJson(writer: JsonWriter, `value`: WorkerCertificateAddFromTypesRequest.Certificate?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("verified")
    booleanAdapter.toJson(writer, value.verified)
    writer.name("file")
    fileAdapter.toJson(writer, value.file)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("WorkerCertificateAddFromTypesRequest.Certificate")
      append(')')
    }
}
