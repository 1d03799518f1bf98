/*
 * Converts a contact page to and from JSON, handing the nested method list and contact record to
 * adapters obtained from the same Moshi instance. fromJson reads every key and records null or
 * missing problems for sla, methods and contact in one set, then throws them together. title may
 * be absent, and a bitmask tracks this to choose between the plain constructor and the defaulting
 * one. The three inherited keys are applied after construction, and toJson writes all seven keys
 * in a fixed order.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerHelpCenterContactPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterContactPageOutput>() {
  /**
   * selectName returns positions 0 to 6 in this order, and the when branches in fromJson rely on
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sla", "methods",
      "contact", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sla")

  /**
   * Built from a parameterized List type, so each array element is read by the adapter Moshi
   * supplies for WorkerHelpCenterContactMethodOutput.
   */
  private val listOfWorkerHelpCenterContactMethodOutputAdapter:
      JsonAdapter<List<WorkerHelpCenterContactMethodOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerHelpCenterContactMethodOutput::class.java), emptySet(), "methods")

  private val workerHelpCenterContactHourOutputAdapter:
      JsonAdapter<WorkerHelpCenterContactHourOutput> =
      moshi.adapter(WorkerHelpCenterContactHourOutput::class.java, emptySet(), "contact")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterContactPageOutput)"

  override fun fromJson(reader: JsonReader): WorkerHelpCenterContactPageOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var sla: Int? = null
    var slaNull = false
    var methods: List<WorkerHelpCenterContactMethodOutput>? = null
    var methodsNull = false
    var contact: WorkerHelpCenterContactHourOutput? = null
    var contactNull = false
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // A cleared bit 0 marks that the title, which has a default value, was read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          // Cleared even when title was null; that null has already added an error, so the throw
          // below happens before the mask is consulted.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("sla", "sla", reader).message
            slaNull = true
          } else {
            sla = value
          }
        }
        2 -> {
          // A malformed entry inside the list makes the nested adapter throw, and that exception
          // propagates at once instead of joining the errors collected here.
          val value = listOfWorkerHelpCenterContactMethodOutputAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("methods", "methods", reader).message
            methodsNull = true
          } else {
            methods = value
          }
        }
        3 -> {
          // Problems inside the contact object are raised by its own adapter and are not merged
          // into this adapter's error set.
          val value = workerHelpCenterContactHourOutputAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("contact", "contact", reader).message
            contactNull = true
          } else {
            contact = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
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
    // sla, methods and contact have no default, so each absent key adds its own message; title is
    // not checked because leaving it out is allowed.
    if (sla == null && !slaNull) {
      errors = errors + Util.missingProperty("sla", "sla", reader).message
    }
    if (methods == null && !methodsNull) {
      errors = errors + Util.missingProperty("methods", "methods", reader).message
    }
    if (contact == null && !contactNull) {
      errors = errors + Util.missingProperty("contact", "contact", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -2 is -1 with bit 0 cleared, meaning title was read. JSON with sla, methods and a full
    // contact but no title keeps the mask at -1, so the reflective branch runs and the constructor
    // supplies the default title "".
    val result = if (mask0 == -2) {
      WorkerHelpCenterContactPageOutput(
        title = title as String,
        sla = sla as Int,
        methods = methods as List<WorkerHelpCenterContactMethodOutput>,
        contact = contact as WorkerHelpCenterContactHourOutput
      )
    } else {
      // Calls the constructor that fills in the default title.
      WorkerHelpCenterContactPageOutput::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        List::class.java,
        WorkerHelpCenterContactHourOutput::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).newInstance(title, sla, methods, contact, mask0, null)
    }
    // These are set only when the key was present, so missing ones keep the object's existing
    // values.
    if (__type != null) {
      result.type = __type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  /**
   * methods and contact are written by the same list and contact adapters that fromJson uses to
   * read them.
   */
  override fun toJson(writer: JsonWriter, value_: WorkerHelpCenterContactPageOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("sla")
    intAdapter.toJson(writer, value_.sla)
    writer.name("methods")
    listOfWorkerHelpCenterContactMethodOutputAdapter.toJson(writer, value_.methods)
    writer.name("contact")
    workerHelpCenterContactHourOutputAdapter.toJson(writer, value_.contact)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
