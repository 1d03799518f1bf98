package app.validation;

import Gt.o_2;

import com.soldania.core.functional.validator.EmailFormatInvalidException;
import com.soldania.core.functional.validator.ValidatorException;

public final class EmailValidator extends PatternValidator {

    /**
     * The expression accepts letters, digits, underscore, dot, hyphen and plus before the @.
     * Domain labels allow only lowercase letters, digits and hyphens, and the ending is 2 to 13
     * letters.
     */
    private final o_2 pattern = new o_2("(^[_.0-9A-Za-z-+]+@([0-9a-z-]+\\.)+[a-zA-Z]{2,13}$)");

    @Override
    protected ValidatorException createException() {
        return new EmailFormatInvalidException();
    }

    @Override
    public o_2 getValidator() {
        return pattern;
    }
}
