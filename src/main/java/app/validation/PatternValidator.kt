package app.validation

import com.soldania.core.functional.validator.ValidatorException

/**
 * Checks a text against the whole of [validator]; a text that doesn't match fails with the
 * exception [createException] gives.
 */
abstract class PatternValidator : AnswerCheck<String> {

    abstract val validator: Regex

    protected abstract fun createException(): ValidatorException

    override fun validate(t: String): AnswerCheck.Result =
        if (validator.matches(t)) CheckResults.success() else CheckResults.failure(createException())
}
