/*
 * Converts between JSON objects and CashAdvancePageOutput with Moshi. fromJson reads each known
 * key into a local variable and skips unknown keys. It collects every null-value and missing-key
 * error, then throws them together as one JsonDataException before building the object. A bitmask
 * records which defaulted constructor parameters appeared: if all six did, the constructor is
 * called directly; otherwise a cached synthetic constructor receives the mask so absent parameters
 * take the class defaults. The __type, objectId and className keys are not constructor parameters,
 * so they are assigned to the built object afterwards, and toJson writes all ten keys.
 */
package com.soldania.feature.network.data.model.finance.cashadvance

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class CashAdvancePageOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CashAdvancePageOutput>() {
  /**
   * The position of each name here is what selectName returns, so every branch number in fromJson
   * must match its name's index in this list.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("ctaStatus", "cashAdvancesAmountAvailable", "minRequestAmount", "cashAdvances",
          "shouldHideSeeMoreButton", "blocInfo", "tooltipConfirmation", "__type", "objectId",
          "className")

  /**
   * Shared by ctaStatus, tooltipConfirmation and the three inherited string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ctaStatus")

  /**
   * Shared by cashAdvancesAmountAvailable and minRequestAmount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cashAdvancesAmountAvailable")

  /**
   * Requested as a parameterized List<CashAdvanceOutput> type so Moshi resolves an element adapter
   * for CashAdvanceOutput.
   */
  private val cashAdvancesAdapter: JsonAdapter<List<CashAdvanceOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CashAdvanceOutput::class.java),
      emptySet(), "cashAdvances")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shouldHideSeeMoreButton")

  private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput> =
      moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  /**
   * Holds the synthetic defaults constructor, looked up on the first read that needs it and reused
   * by later reads.
   */
  private var constructorRef: Constructor<CashAdvancePageOutput>? = null

  override fun fromJson(reader: JsonReader): CashAdvancePageOutput {
    // Errors are collected and reported together once the whole object has been read
    var errors: Set<String?> = emptySet()
    // Starts with all 32 bits set, and each defaulted parameter's branch clears its own bit:
    // ctaStatus bit 0, the two amounts bits 1 and 2, cashAdvances bit 3, blocInfo bit 5 and
    // tooltipConfirmation bit 6. A bit that is still set means its key never appeared.
    var _mask0 = -1
    // Placeholder only: if the key is absent, its mask bit stays set and the synthetic constructor
    // uses the class default instead of this 0.
    var cashAdvancesAmountAvailable = 0
    var minRequestAmount = 0
    var cashAdvances: List<CashAdvanceOutput>? = null
    var shouldHideSeeMoreButton: Boolean? = null
    // Distinguishes an explicit JSON null, already reported by unexpectedNull, from an absent key,
    // so the check after the loop does not add a second message for the same field.
    var shouldHideSeeMoreButtonWasNull = false
    var blocInfo: DSBlocInfoOutput? = null
    var ctaStatus: String? = null
    var tooltipConfirmation: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("ctaStatus", "ctaStatus", reader).message
          } else {
            ctaStatus = value
          }
          // The bit is cleared even when the value was null; that case has already queued an
          // error, so construction never runs with it.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("cashAdvancesAmountAvailable", "cashAdvancesAmountAvailable", reader).message
          } else {
            cashAdvancesAmountAvailable = value
          }
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("minRequestAmount", "minRequestAmount", reader).message
          } else {
            minRequestAmount = value
          }
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val value = cashAdvancesAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("cashAdvances", "cashAdvances", reader).message
          } else {
            cashAdvances = value
          }
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // shouldHideSeeMoreButton has no mask bit because it has no default, so a non-null value
          // must be present for the object to be built.
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("shouldHideSeeMoreButton", "shouldHideSeeMoreButton", reader).message
            shouldHideSeeMoreButtonWasNull = true
          } else {
            shouldHideSeeMoreButton = value
          }
        }
        5 -> {
          // There is no null check here: a JSON null for blocInfo is accepted and stored as null.
          blocInfo = blocInfoAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("tooltipConfirmation", "tooltipConfirmation", reader).message
          } else {
            tooltipConfirmation = value
          }
          _mask0 = _mask0 and 0xffffffbf.toInt()
        }
        // __type, objectId and className sit outside the mask because they are set on the built
        // object rather than passed to its constructor.
        7 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        8 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        9 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("className", "className", reader).message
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
    // Only an absent key reaches this point with a null value and the flag still false; for
    // example, JSON without shouldHideSeeMoreButton adds a missing-property error here.
    if (!shouldHideSeeMoreButtonWasNull && shouldHideSeeMoreButton == null) {
      errors = errors + missingProperty("shouldHideSeeMoreButton", "shouldHideSeeMoreButton", reader).message
    }
    // Messages are joined with newlines, and because errors is a Set, identical messages collapse
    // into one.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xffffff90 equals the starting -1 with exactly bits 0–3, 5 and 6 cleared, meaning every
    // defaulted key was read. For example, JSON lacking only blocInfo leaves bit 5 set, giving
    // 0xffffffb0, so the reflective branch runs and blocInfo takes its default.
    val result: CashAdvancePageOutput = if (_mask0 == 0xffffff90.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        CashAdvancePageOutput(
            ctaStatus = ctaStatus!!,
            cashAdvancesAmountAvailable = cashAdvancesAmountAvailable,
            minRequestAmount = minRequestAmount,
            cashAdvances = cashAdvances!!,
            shouldHideSeeMoreButton = shouldHideSeeMoreButton!!,
            blocInfo = blocInfo,
            tooltipConfirmation = tooltipConfirmation!!
        )
    } else {
        // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
        val localConstructor: Constructor<CashAdvancePageOutput> =
            this.constructorRef ?: CashAdvancePageOutput::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Boolean::class.javaPrimitiveType, DSBlocInfoOutput::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
        // The mask tells the synthetic constructor which arguments to replace with defaults, so
        // those slots may carry null or the 0 placeholders; the trailing null fills the
        // DefaultConstructorMarker parameter.
        localConstructor.newInstance(
            ctaStatus,
            cashAdvancesAmountAvailable,
            minRequestAmount,
            cashAdvances,
            shouldHideSeeMoreButton!!,
            blocInfo,
            tooltipConfirmation,
            _mask0,
            null
        )
    }
    // Each value is applied only when its key was present, so an absent key leaves whatever the
    // constructed object already holds.
    __type?.let {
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

  override fun toJson(writer: JsonWriter, value: CashAdvancePageOutput?) {
    // A null value throws instead of being written as JSON null; callers needing null output must
    // wrap the adapter with nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, blocInfo included, in the same order as options, and the __type key is
    // filled from the type property.
    writer.beginObject()
    writer.name("ctaStatus")
    stringAdapter.toJson(writer, value.ctaStatus)
    writer.name("cashAdvancesAmountAvailable")
    intAdapter.toJson(writer, value.cashAdvancesAmountAvailable)
    writer.name("minRequestAmount")
    intAdapter.toJson(writer, value.minRequestAmount)
    writer.name("cashAdvances")
    cashAdvancesAdapter.toJson(writer, value.cashAdvances)
    writer.name("shouldHideSeeMoreButton")
    booleanAdapter.toJson(writer, value.shouldHideSeeMoreButton)
    writer.name("blocInfo")
    blocInfoAdapter.toJson(writer, value.blocInfo)
    writer.name("tooltipConfirmation")
    stringAdapter.toJson(writer, value.tooltipConfirmation)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CashAdvancePageOutput").append(')')
    }
}
