package signup

import app.validation.PatternValidator
import com.soldania.core.functional.validator.PhoneNumberInvalidException
import com.soldania.core.functional.validator.ValidatorException
import javax.inject.Inject

/**
 * The sign-up phone step's check: an optional leading "+", then 6 to 20 digits, spaces, dots or
 * dashes.
 */
class PhoneNumberValidator @Inject constructor() : PatternValidator() {

    override val validator = Regex("\\+?[0-9 .-]{6,20}")

    override fun createException(): ValidatorException = PhoneNumberInvalidException()
}
