package auth.passwordvalidator

import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.feature.auth.validator.PasswordEmptyException
import com.soldania.feature.auth.validator.PasswordTooShortException
import app.validation.AnswerCheck
import app.validation.CheckResults.failure
import app.validation.CheckResults.success
import javax.inject.Inject
import javax.inject.Provider

class PasswordValidator @Inject constructor(
    private val config: Provider<SoldaniaConfig>
) : AnswerCheck<String> {

    /**
     * Blank is checked first, so whitespace-only input reports empty rather than too short. Length
     * counts trimmed characters: "  abcd  " counts 4.
     */
    override fun validate(t: String): AnswerCheck.Result {
        return  when {
            // Rule 1: Must not be blank once surrounding whitespace is trimmed
            t.trim().isBlank() -> failure(PasswordEmptyException())

            // Rule 2: Trimmed length must be at least the configured minimum
            t.trim().length < config.get().passwordMinLength -> failure(PasswordTooShortException())

            // All rules passed
            else -> success()
        }
    }

    companion object {
        const val MIN_LENGTH = 8
    }
}
