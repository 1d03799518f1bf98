package app.validation

import com.soldania.core.functional.validator.ValidatorException

/**
 * A rule an answer (a typed e-mail, password, IBAN, ...) is checked against: [validate] gives a
 * [Result] that is valid or carries the [ValidatorException] naming what is wrong.
 */
interface AnswerCheck<T> {

    fun validate(t: T): Result

    class Result(val error: ValidatorException?) {
        val isValid: Boolean
            get() = error == null
    }
}
