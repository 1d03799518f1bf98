/*
 * Accepts an IBAN string when its length, with leading and trailing whitespace trimmed, falls
 * inside WorkerIban.ibanLengthRange, both ends included.
 */
package app.iban

import android.text.TextUtils
import app.validation.AnswerCheck
import app.validation.CheckResults
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.core.functional.validator.ValidatorException

class IbanValidator : AnswerCheck<String> {
    override fun validate(text: String): AnswerCheck.Result {
        val range = WorkerIban.ibanLengthRange
        val length = TextUtils.getTrimmedLength(text)
        if (length >= range.first && length <= range.last) {
            return CheckResults.success()
        }
        return CheckResults.failure(ValidatorException())
    }

}
