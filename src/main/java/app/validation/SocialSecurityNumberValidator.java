/*
 * Social security number check that gives PatternValidator a pattern and a
 * SocialSecurityNumberInvalidException factory.
 */
package app.validation;

import kotlin.text.Regex;

import com.soldania.core.functional.validator.SocialSecurityNumberInvalidException;
import com.soldania.core.functional.validator.ValidatorException;

public final class SocialSecurityNumberValidator extends PatternValidator {

    /**
     * Fifteen characters in groups of 1, 2, 2, 5, 3 and 2, with an optional space between groups.
     * The first digit must be 1 or 2, the third group starts with 0, 1, 2, 3 or 5, and the fifth
     * group allows uppercase letters. The pattern has no anchors.
     */
    private final Regex pattern = new Regex("[12][ ]?[0-9]{2}[ ]?[01235][0-9][ ]?[0-9A-Z]{5}[ ]?[0-9]{3}[ ]?[0-9]{2}");

    @Override
    protected ValidatorException createException() {
        return new SocialSecurityNumberInvalidException();
    }

    @Override
    public Regex getValidator() {
        return pattern;
    }
}
