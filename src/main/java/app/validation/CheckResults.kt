/*
 * Success builds a result with no error, so isValid is true; failure keeps the given exception.
 */
package app.validation

import com.soldania.core.functional.validator.ValidatorException

/** The two kinds of [AnswerCheck.Result]. */
object CheckResults {

    fun success(): AnswerCheck.Result = AnswerCheck.Result(null)

    fun failure(error: ValidatorException): AnswerCheck.Result = AnswerCheck.Result(error)
}
