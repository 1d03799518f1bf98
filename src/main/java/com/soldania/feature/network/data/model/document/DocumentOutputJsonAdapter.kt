/*
 * Reads and writes DocumentOutput as a JSON object with nine keys. fromJson walks the object once
 * and sends each known key through a delegate adapter for its type. It collects a message for each
 * null that is not allowed, and tracks in a bit mask which of the six constructor properties
 * appeared. Once the object is closed, it either throws all the messages together or builds the
 * instance. It uses the plain constructor when all six properties appeared and a cached reflective
 * defaults constructor otherwise, then copies __type, objectId and className onto the result.
 * toJson writes all nine keys in a fixed order.
 */
package com.soldania.feature.network.data.model.document

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util as EventModel
import kotlin.jvm.internal.DefaultConstructorMarker

class DocumentOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocumentOutput>() {
  /**
   * selectName returns the position of a name in this list, and the when branches in fromJson are
   * keyed on those positions, so reordering or inserting names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "file",
      "preview", "date", "createdAt", "__type", "objectId", "className")

  /**
   * One String delegate serves title, type, __type, objectId and className; the name passed to
   * Moshi does not limit which keys use it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val fileAdapter: JsonAdapter<IziCoreNetworkFile?> =
      moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "file")

  /**
   * file and preview use separate delegates of the same type that differ only in the field name
   * handed to Moshi.
   */
  private val previewAdapter: JsonAdapter<IziCoreNetworkFile?> =
      moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "preview")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "date")

  private val createdAtAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  @Volatile
  private var constructorRef: Constructor<DocumentOutput>? = null

  override fun fromJson(reader: JsonReader): DocumentOutput {
    // errors is a Set, so identical messages collapse, and every problem is gathered before
    // anything is thrown so the caller sees them all at once.
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var type: String? = null
    var file: IziCoreNetworkFile? = null
    var preview: IziCoreNetworkFile? = null
    var date: Date? = null
    var createdAt: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null

    reader.beginObject()
    // Every bit of mask0 starts set, and a bit is cleared when its property's key is read, from
    // bit 0 for title to bit 5 for createdAt; bits still set later tell the defaults constructor
    // which arguments to replace with defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName followed by skipValue leaves the reader on the next name whatever shape the
          // unknown value has.
          reader.skipValue()
        }

        0 -> {
          val parsedTitle = stringAdapter.fromJson(reader)
          // An explicit JSON null for title records a message but still clears the bit, because
          // the key was present; type and file follow the same pattern.
          if (parsedTitle == null) {
            errors = errors + EventModel.missingProperty("title", "title", reader).message
          } else {
            title = parsedTitle
          }
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          val parsedType = stringAdapter.fromJson(reader)
          if (parsedType == null) {
            errors = errors + EventModel.missingProperty("type", "type", reader).message
          } else {
            type = parsedType
          }
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          val parsedFile = fileAdapter.fromJson(reader)
          if (parsedFile == null) {
            errors = errors + EventModel.missingProperty("file_", "file", reader).message
          } else {
            file = parsedFile
          }
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          // preview, date and createdAt accept null, so the value is stored as read and no error
          // is recorded.
          preview = previewAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          date = dateAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          createdAt = createdAtAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }

        // __type, objectId and className are not constructor arguments, so they never touch mask0;
        // a null value records an error and leaves the variable null.
        6 -> {
          val parsedInternalType = stringAdapter.fromJson(reader)
          if (parsedInternalType == null) {
            errors = errors + EventModel.missingProperty("__type", "__type", reader).message
          } else {
            __type = parsedInternalType
          }
        }

        7 -> {
          val parsedObjectId = stringAdapter.fromJson(reader)
          if (parsedObjectId == null) {
            errors = errors + EventModel.missingProperty("objectId", "objectId", reader).message
          } else {
            objectId = parsedObjectId
          }
        }

        8 -> {
          val parsedClassName = stringAdapter.fromJson(reader)
          if (parsedClassName == null) {
            errors = errors + EventModel.missingProperty("className", "className", reader).message
          } else {
            className = parsedClassName
          }
        }
      }
    }
    reader.endObject()
    if (errors.size == 0) {
      // -64 is -1 with its low six bits cleared, which means every constructor key was present.
      // For example, if preview is missing, bit 3 (value 8) stays set, mask0 ends at -56, and the
      // reflective path runs instead.
      val result = if (mask0 == -64) {
        DocumentOutput(
            title = title!!,
            type = type!!,
            file = file!!,
            preview = preview,
            date = date,
            createdAt = createdAt
        )
      } else {
        // Absent properties take their defaults through the synthetic constructor and the mask.
        val localConstructor = this.constructorRef
            ?: DocumentOutput::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, IziCoreNetworkFile::class.java, IziCoreNetworkFile::class.java,
                Date::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // The looked-up signature is the six property types followed by an Int mask and a
        // DefaultConstructorMarker; mask0 fills the Int and null fills the marker.
        localConstructor.newInstance(title, type, file, preview, date, createdAt, mask0, null)
      }
      // The three metadata fields are assigned after construction and only when non-null, so an
      // absent key keeps whatever value the object was created with.
      return result.also {
        __type?.let { value -> it.__type = value }
        objectId?.let { value -> it.objectId = value }
        className?.let { value -> it.className = value }
      }
    } else {
      // Reached when at least one message was recorded; the messages are joined one per line, and
      // the whole object has already been consumed.
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
  }

  override fun toJson(writer: JsonWriter, value: DocumentOutput?) {
    // Null input is rejected here rather than written as JSON null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written through its own delegate, in the same order as options.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("file")
    fileAdapter.toJson(writer, value.file)
    writer.name("preview")
    previewAdapter.toJson(writer, value.preview)
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.name("createdAt")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DocumentOutput)"
}
