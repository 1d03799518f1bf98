/*
 * Request bodies for submitting a worker preferences form: a formId plus a list of Answer entries,
 * each holding a questionId and a payload typed Any?. Answer's secondary constructors map each
 * domain answer kind to a payload shape. Radio, Tags and File give lists, text and date kinds give
 * the value as is, and Picker and Address give nested objects. PickerMulti gives a list of
 * objects, and numeric inputs give either a bare float or an InputFloat with a unit. The nested
 * classes are Moshi-generated and Parcelable, so the same picker, address and number shapes can be
 * sent and also passed between Android components.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcelable
import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.worker.profile.WorkerPicker
import com.soldania.core.data.model.worker.profile.WorkerPickerMulti
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import kotlinx.parcelize.Parcelize

// ========================================================================
// REQUEST MODEL
// ========================================================================
@JsonClass(generateAdapter = true)
data class WorkerPreferencesFormSetRequest(
    @Json(name = "formId") val formId: String,
    @Json(name = "formAnswers") val formAnswers: List<Answer>,
) {

    /**
     * The JSON shape of answers depends on which constructor built the Answer: one radio choice
     * becomes a one-element list, and files are reduced to a list of their ids.
     */
    @JsonClass(generateAdapter = true)
    data class Answer(
        @Json(name = "questionId") val questionId: String,
        @Json(name = "answers") val answers: Any?,
    ) {
        // ========================================================================
        // Secondary constructors to convert domain models to request DTOs
        // ========================================================================

        // For Radio questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.Radio
        ) : this(
            questionId = questionId,
            answers = listOf(answer.answer)
        )

        // For Tags questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.Tags
        ) : this(
            questionId = questionId,
            answers = answer.tags
        )

        // For Slider questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.Slider
        ) : this(
            questionId = questionId,
            answers = answer.value
        )

        // For Address questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.Address
        ) : this(
            questionId = questionId,
            answers = Address(answer.address)
        )

        // For File questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.File
        ) : this(
            questionId = questionId,
            answers = answer.files.map { it.id }
        )

        // For Picker questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.Picker
        ) : this(
            questionId = questionId,
            answers = Picker(answer.picker)
        )

        // For PickerMulti questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.PickerMulti
        ) : this(
            questionId = questionId,
            answers = answer.pickers.map { PickerMulti(it) }
        )

        // For InputDate questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.InputDate
        ) : this(
            questionId = questionId,
            answers = answer.date
        )

        // For InputText questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.InputText
        ) : this(
            questionId = questionId,
            answers = answer.text
        )

        // For InputLongText questions
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.InputLongText
        ) : this(
            questionId = questionId,
            answers = answer.text
        )

        // For InputFloat questions; an unparsable value becomes 0
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.InputFloat
        ) : this(
            questionId = questionId,
            answers = answer.answer.let { input ->
                val value = try {
                    // Parsing uses the device locale, so "1,5" reads as 1.5 in a locale whose
                    // decimal separator is a comma. Parsing reads only a leading number, so
                    // "12abc" yields 12.
                    NumberFormat.getInstance(Locale.getDefault()).parse(input.value)?.toFloat() ?: 0f
                } catch (e: ParseException) {
                    // Text with no leading number, such as "abc", is sent as 0 rather than failing
                    // the whole request.
                    0f
                }
                // With a unit, the payload is an object, for example value "3" with unit "kg"
                // becomes InputFloat(3.0, "kg"). Without a unit, it is the bare float 3.0.
                input.valueUnitId?.let {
                    InputFloat(
                        value = value,
                        unit = it
                    )
                } ?: value
            }
        )

        // For InputInt questions; the value is sent as a float as well
        constructor(
            questionId: String,
            answer: WorkerPreferencesFormQuestionAnswer.InputInt
        ) : this(
            questionId = questionId,
            answers = answer.answer.let { input ->
                val value = try {
                    // Integer inputs go through the same float parsing, so "7" is sent as 7.0 and
                    // "2.5" keeps its fraction instead of being truncated.
                    NumberFormat.getInstance(Locale.getDefault()).parse(input.value)?.toFloat() ?: 0f
                } catch (e: ParseException) {
                    0f
                }
                // The same unit rule as for InputFloat questions applies: an object when a unit id
                // is present, a bare number otherwise.
                input.valueUnitId?.let {
                    InputFloat(
                        value = value,
                        unit = it
                    )
                } ?: value
            }
        )
    }

    /**
     * The payload for a single Picker answer: a non-null id and a title, copied from WorkerPicker.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Picker(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String
    ) : Parcelable {
        // ========================================================================
        // Secondary constructor to convert WorkerPicker to Picker
        // ========================================================================
        constructor(
            picker: WorkerPicker
        ) : this(
            id = picker.id,
            title = picker.title
        )
    }

    /**
     * One element of a PickerMulti answer list. The id is nullable with a default of null while
     * the title is required, so an entry may carry only a title.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class PickerMulti(
        @Json(name = "id") val id: String? = null,
        @Json(name = "title") val title: String
    ) : Parcelable {
        // ========================================================================
        // Secondary constructor to convert WorkerPickerMulti to PickerMulti
        // ========================================================================
        constructor(
            picker: WorkerPickerMulti
        ) : this(
            id = picker.id,
            title = picker.title
        )
    }

    /**
     * unit is nullable in the type, but Answer's numeric constructors only build an InputFloat
     * when a unit id is present.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class InputFloat(
        @Json(name = "value") val value: Float,
        @Json(name = "unit") val unit: String?
    ) : Parcelable

    /**
     * Coordinates for Address.location, copied field by field from LatLng.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "latitude") val latitude: Double,
        @Json(name = "longitude") val longitude: Double
    ) : Parcelable {
        // ========================================================================
        // Secondary constructor to convert LatLng to Location
        // ========================================================================
        constructor(
            location: LatLng
        ) : this(
            latitude = location.latitude,
            longitude = location.longitude
        )
    }

    /**
     * street, zipcode, city and country are required, and streetNumber and streetName default to
     * null. location is converted only when the domain address has one; otherwise it stays null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Address(
        @Json(name = "street") val street: String,
        @Json(name = "streetNumber") val streetNumber: String? = null,
        @Json(name = "streetName") val streetName: String? = null,
        @Json(name = "zipcode") val zipcode: String,
        @Json(name = "city") val city: String,
        @Json(name = "country") val country: String,
        @Json(name = "location") val location: Location?
    ) : Parcelable {
        // ========================================================================
        // Secondary constructor to convert domain Address to request Address
        // ========================================================================
        constructor(
            address: com.soldania.core.data.model.worker.profile.Address
        ) : this(
            street = address.street,
            streetNumber = address.streetNumber,
            streetName = address.streetName,
            city = address.city,
            zipcode = address.zipcode,
            country = address.country,
            location = address.location?.let { Location(it) }
        )
    }
}
