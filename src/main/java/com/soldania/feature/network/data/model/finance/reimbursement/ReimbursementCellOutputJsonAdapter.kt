/*
 * Reads and writes ReimbursementCellOutput as JSON with Moshi, including the base-object keys
 * __type, objectId and className. fromJson first walks every key, recording an error for each
 * unexpected null. It then checks that each of the five required fields appeared, recording a
 * missing-property error for any that did not. All collected messages are thrown together as one
 * JsonDataException, so a payload with several problems reports all of them. The object is built
 * only after that check passes.
 */
package com.soldania.feature.network.data.model.finance.reimbursement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.squareup.moshi.internal.Util as EventModel

/**
 * Adapter for [ReimbursementCellOutput]
 * @properties :
 *  - status
 *  - type
 *  - title
 *  - subtitle
 *  - amount
 *  - companyName
 */
public class ReimbursementCellOutputJsonAdapter(moshi: Moshi): JsonAdapter<ReimbursementCellOutput>() {

    /**
     * Indices 0 to 8 map to the when cases in fromJson, so the order here and those case numbers
     * must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status","type","title","subtitle","amount","companyName","__type","objectId","className")
    /**
     * Used for every required field and for the base-object keys. Its fromJson can still return
     * null for a JSON null, and the cases below report that as an error.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java,emptySet(),"status")
    private val companyNameAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java,emptySet(),"companyName")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReimbursementCellOutput)"
    }

    public override fun fromJson(reader: JsonReader): ReimbursementCellOutput {
        var setjf: Set<String?> = emptySet()
        var status: String? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var amount: String? = null
        var companyName : String? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // These flags mark a required field that arrived as an explicit JSON null, so the later
        // check does not also report it as missing.
        var statusP = false
        var typeP = false
        var titleP = false
        var subtitleP = false
        var amountP = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null records an unexpected-null error, sets statusP and leaves status at
                // its previous value. The same pattern repeats for type, title, subtitle and
                // amount.
                0 -> status = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("status","status",reader).message
                    statusP = true
                    status
                }
                1 -> type = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("type","type",reader).message
                    typeP = true
                    type
                }
                2 -> title = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("title","title",reader).message
                    titleP= true
                    title
                }
                3 -> subtitle = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("subtitle","subtitle",reader).message
                    subtitleP = true
                    subtitle
                }
                4 -> amount = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("amount","amount",reader).message
                    amountP = true
                    amount
                }
                // companyName is optional, so a JSON null is accepted without recording an error.
                5 -> companyName = companyNameAdapter.fromJson(reader)
                6 -> __type = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("__type","__type",reader).message
                    __type
                }
                7 -> objectId = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("objectId","objectId",reader).message
                    objectId
                }
                8 -> className = stringAdapter.fromJson(reader) ?:run {
                    setjf = setjf + EventModel.unexpectedNull("className","className",reader).message
                    className
                }

            }
        }
        reader.endObject()

        // Required properties that never appeared (and were not explicitly null) are reported as missing.
        if(!statusP && status == null) {
            // Both null operands fall through to the run block, which records the missing-property
            // error and leaves status null. The same holds for the four checks below.
            status = null ?: null ?: kotlin.run {
                setjf = setjf + EventModel.missingProperty("status","status",reader).message
                null
            }
        }

        if(!typeP && type == null) {
            type = null ?: null ?: kotlin.run {
                setjf = setjf + EventModel.missingProperty("type","type",reader).message
                null
            }
        }

        if(!titleP && title == null) {
            title = null ?: null ?: kotlin.run {
                setjf = setjf + EventModel.missingProperty("title","title",reader).message
                null
            }
        }

        if(!subtitleP && subtitle == null) {
            subtitle = null ?: null ?: kotlin.run {
                setjf = setjf + EventModel.missingProperty("subtitle","subtitle",reader).message
                null
            }
        }

        if(!amountP && amount == null) {
            amount = null ?: null ?: kotlin.run {
                setjf = setjf + EventModel.missingProperty("amount","amount",reader).message
                null
            }
        }

        // Example: {"status": null} with no other keys yields one unexpected-null message for
        // status and four missing-property messages for type, title, subtitle and amount. All five
        // are thrown together.
        if (setjf.isNotEmpty()) {
            throw JsonDataException(setjf.joinToString("\n"))
        }
        // Reaching this line means no errors were recorded. Every required field therefore was
        // read as a non-null string, so the !! assertions hold.
        return ReimbursementCellOutput(status!!, type!!, title!!, subtitle!!,amount!!,companyName).also{ dataObj ->
            __type?.let{ dataObj.__type = it }
            objectId?.let{ dataObj.objectId = it }
            className?.let{ dataObj.className = it }
        }
    }

    public override fun toJson(writer: JsonWriter, value: ReimbursementCellOutput?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("companyName")
        // Uses the nullable adapter because companyName may be null, unlike the required fields
        // above.
        companyNameAdapter.toJson(writer,value.companyName)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
