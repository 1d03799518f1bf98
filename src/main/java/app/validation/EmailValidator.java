/*
 * Email-format check that gives PatternValidator a regex and an EmailFormatInvalidException
 * factory.
 */
package app.validation;

import kotlin.text.Regex;

import com.soldania.core.functional.validator.EmailFormatInvalidException;
import com.soldania.core.functional.validator.ValidatorException;

public final class EmailValidator extends PatternValidator {

    private final Regex pattern = new Regex("(^[_.0-9A-Za-z-+]+@([0-9a-z-]+\\.)+[a-zA-Z]{2,13}$)");

    @Override
    protected ValidatorException createException() {
        return new EmailFormatInvalidException();
    }

    @Override
    public Regex getValidator() {
        return pattern;
    }
}
