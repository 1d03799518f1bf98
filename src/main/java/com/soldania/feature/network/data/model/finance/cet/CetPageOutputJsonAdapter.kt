/*
 * Converts between a JSON object and a CetPageOutput with Moshi. fromJson reads the fourteen keys
 * in any order and keeps defaults for the optional ones. It collects each problem as a message
 * instead of stopping. After the object ends it either throws one JsonDataException with every
 * message, or builds the result with a single constructor call and then copies __type, objectId
 * and className onto it. toJson writes every key in a fixed order, with nested values going
 * through member adapters created once in the constructor.
 */
package com.soldania.feature.network.data.model.finance.cet

import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.soldania.core.network.model.type

internal class CetPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CetPageOutput>() {
  /**
   * Indices in this list are what selectName returns and must match the when branches in fromJson;
   * meldeNia is index 10 and fills cetBonus.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balanceGross",
      "balanceNet",
      "ctaStatus",
      "interest",
      "estimatedInterest",
      "category",
      "operations",
      "blocInfo",
      "cetPageConfirmation",
      "handleBonusEnabled",
      "meldeNia",
      "__type",
      "objectId",
      "className")

  /**
   * Shared by balanceGross and balanceNet; likewise, stringAdapter serves ctaStatus, category,
   * __type, objectId and className.
   */
  private val currencyOutputAdapter: JsonAdapter<CurrencyOutput> =
      moshi.adapter(CurrencyOutput::class.java, emptySet(), "balanceGross")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "ctaStatus")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "interest")

  private val operationsAdapter: JsonAdapter<List<CetOperationOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CetOperationOutput::class.java),
      emptySet(), "operations")

  private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput?> =
      moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  private val cetPageConfirmationAdapter: JsonAdapter<CetPageConfirmationOutput?> =
      moshi.adapter(CetPageConfirmationOutput::class.java, emptySet(), "cetPageConfirmation")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "handleBonusEnabled")

  private val cetBonusAdapter: JsonAdapter<CetBonusOutput?> =
      moshi.adapter(CetBonusOutput::class.java, emptySet(), "meldeNia")

  override fun fromJson(reader: JsonReader): CetPageOutput {
    var result: CetPageOutput? = null
    var errors = setOf<String?>()
    reader.beginObject()
    var balanceGross: CurrencyOutput? = null
    // balanceGrossSet, balanceNetSet, ctaStatusSet and handleBonusEnabledSet are raised when the
    // key held a JSON null, which is already reported, so the missing-property check after the
    // loop does not report the same field twice.
    var balanceGrossSet = false
    var balanceNet: CurrencyOutput? = null
    var balanceNetSet = false
    var ctaStatus: String? = null
    var ctaStatusSet = false
    // These four locals start at the constructor's own defaults, so an absent key needs no special
    // case, and one constructor call covers every mix of present and absent keys.
    var interest = 0f
    var estimatedInterest = 0f
    var category = ""
    var operations: List<CetOperationOutput> = emptyList()
    var blocInfo: DSBlocInfoOutput? = null
    var cetPageConfirmation: CetPageConfirmationOutput? = null
    var handleBonusEnabled: Boolean? = null
    var handleBonusEnabledSet = false
    var cetBonus: CetBonusOutput? = null
    var __type: String? = null
    var objectId: String? = null
    var `className`: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          balanceGross = currencyOutputAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("balanceGross", "balanceGross", reader).message
            balanceGrossSet = true
            continue
          }
        }
        1 -> {
          balanceNet = currencyOutputAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("balanceNet", "balanceNet", reader).message
            balanceNetSet = true
            continue
          }
        }
        2 -> {
          ctaStatus = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("ctaStatus", "ctaStatus", reader).message
            ctaStatusSet = true
            continue
          }
        }
        3 -> {
          // A JSON null here is an error, not a fall-back to 0f; only a missing key keeps the
          // default. The same holds for estimatedInterest, category and operations.
          interest = floatAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("interest", "interest", reader).message
            continue
          }
        }
        4 -> {
          estimatedInterest = floatAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("estimatedInterest", "estimatedInterest",
                reader).message
            continue
          }
        }
        5 -> {
          category = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("category", "category", reader).message
            continue
          }
        }
        6 -> {
          operations = operationsAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("operations", "operations", reader).message
            continue
          }
        }
        7 -> {
          // blocInfo, cetPageConfirmation and meldeNia are read straight into nullable locals with
          // no null check, so a null from their adapters is kept rather than reported.
          blocInfo = blocInfoAdapter.fromJson(reader)
        }
        8 -> {
          cetPageConfirmation = cetPageConfirmationAdapter.fromJson(reader)
        }
        9 -> {
          handleBonusEnabled = booleanAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("handleBonusEnabled", "handleBonusEnabled",
                reader).message
            handleBonusEnabledSet = true
            continue
          }
        }
        10 -> {
          cetBonus = cetBonusAdapter.fromJson(reader)
        }
        11 -> {
          __type = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("__type", "__type", reader).message
            continue
          }
        }
        12 -> {
          objectId = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
            continue
          }
        }
        13 -> {
          `className` = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("className", "className", reader).message
            continue
          }
        }
        -1 -> {
          // Keys not in options are consumed, name and value, so the loop can move on to the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"balanceGross": null, "extra": 1} gives four lines in one exception: unexpected
    // null for balanceGross, and missing balanceNet, ctaStatus and handleBonusEnabled; extra is
    // ignored.
    if (!balanceGrossSet && balanceGross == null) {
      errors += Util.missingProperty("balanceGross", "balanceGross", reader).message
    }
    if (!balanceNetSet && balanceNet == null) {
      errors += Util.missingProperty("balanceNet", "balanceNet", reader).message
    }
    if (!ctaStatusSet && ctaStatus == null) {
      errors += Util.missingProperty("ctaStatus", "ctaStatus", reader).message
    }
    if (!handleBonusEnabledSet && handleBonusEnabled == null) {
      errors += Util.missingProperty("handleBonusEnabled", "handleBonusEnabled", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    } else {
      // The !! cannot fail here, since an empty error set means each required field was read as
      // non-null.
      result = CetPageOutput(balanceGross = balanceGross!!, balanceNet = balanceNet!!, ctaStatus =
          ctaStatus!!, interest = interest, estimatedInterest = estimatedInterest, category =
          category, operations = operations, blocInfo = blocInfo, cetPageConfirmation =
          cetPageConfirmation, handleBonusEnabled = handleBonusEnabled!!, cetBonus = cetBonus)
      // __type, objectId and className are not constructor arguments, so they are assigned
      // afterwards and only when the JSON held them.
      if (__type != null) {
        result.type = __type
      }
      if (objectId != null) {
        result.objectId = objectId
      }
      if (`className` != null) {
        result.className = `className`
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CetPageOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fourteen keys are written, optional ones included, with cetBonus under meldeNia and type
    // under __type so that fromJson reads them back.
    writer.beginObject()
    writer.name("balanceGross")
    currencyOutputAdapter.toJson(writer, value_.balanceGross)
    writer.name("balanceNet")
    currencyOutputAdapter.toJson(writer, value_.balanceNet)
    writer.name("ctaStatus")
    stringAdapter.toJson(writer, value_.ctaStatus)
    writer.name("interest")
    floatAdapter.toJson(writer, value_.interest)
    writer.name("estimatedInterest")
    floatAdapter.toJson(writer, value_.estimatedInterest)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("operations")
    operationsAdapter.toJson(writer, value_.operations)
    writer.name("blocInfo")
    blocInfoAdapter.toJson(writer, value_.blocInfo)
    writer.name("cetPageConfirmation")
    cetPageConfirmationAdapter.toJson(writer, value_.cetPageConfirmation)
    writer.name("handleBonusEnabled")
    booleanAdapter.toJson(writer, value_.handleBonusEnabled)
    writer.name("meldeNia")
    cetBonusAdapter.toJson(writer, value_.cetBonus)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.`className`)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapter's type; 45 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CetPageOutput").append(')') }
}
