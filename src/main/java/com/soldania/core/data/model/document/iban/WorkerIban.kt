/*
 * Holds a worker's IBAN and BIC, plus an optional processing status, auto-validation result and
 * validity flag. The Parcelize plugin generates the parcelling.
 */
package com.soldania.core.data.model.document.iban

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkerIban(
    val iban: String,
    val bic: String,

    /**
     * Default value: Null
     */
    val status: Status? = null,

    /**
     * Default value: Null
     */
    val autoValidationStatus: IbanParsingAutoValidationStatus? = null,

    /**
     * Default value: Null
     */
    val isIbanValid: Boolean? = null
) : Parcelable {

    /**
     * Each constant carries its lowercase string form in value.
     */
    enum class Status(val value: String) {
        GENERATED("generated"),
        PROCESSING("processing"),
        PROCESSED("processed"),
        FAILED("failed"),
        VERIFIED("verified")
    }

    enum class IbanParsingAutoValidationStatus {
        VALIDATED,
        FAILED
    }

    companion object {
        /**
         * The range is inclusive, so both 14 and 34 fall inside it.
         */
        val ibanLengthRange = 14..34
    }
}
