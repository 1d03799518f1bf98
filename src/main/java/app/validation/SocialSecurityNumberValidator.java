package app.validation;

import Gt.o_2;

import com.soldania.core.functional.validator.SocialSecurityNumberInvalidException;
import com.soldania.core.functional.validator.ValidatorException;

public final class SocialSecurityNumberValidator extends PatternValidator {

    /**
     * Six digit groups with optional single spaces between them. That is 15 characters with no
     * spaces, or 20 with every space.
     */
    private final o_2 pattern = new o_2("[1,2][ ]?[0-9]{2}[ ]?[0,1,2,3,5][0-9][ ]?[0-9A-Z]{5}[ ]?[0-9]{3}[ ]?[0-9]{2}");

    @Override
    protected ValidatorException createException() {
        return new SocialSecurityNumberInvalidException();
    }

    @Override
    public o_2 getValidator() {
        return pattern;
    }
}
