/*
 * Checks EmailValidator on valid addresses with dots, plus signs, underscores, hyphenated domains
 * and long top-level domains, and on malformed ones, each of which must fail with
 * EmailFormatInvalidException.
 */
package app.validation

import com.soldania.core.functional.validator.EmailFormatInvalidException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The e-mail syntax rule the sign-in home's CTA state rests on. */
class EmailValidatorTest {

    private val validator = EmailValidator()

    @Test
    fun acceptsAddressesWithDotsPlusAndHyphenatedDomains() {
        assertTrue(validator.validate("jane.doe+jobs@mail-box.example.fr").isValid)
        assertTrue(validator.validate("j_d-1@example.museum").isValid)
    }

    @Test
    fun rejectsIncompleteOrMalformedAddressesWithTheFormatError() {
        // The cases are empty input, a missing domain, a missing @, a one-letter top-level domain,
        // a space and an upper-case domain letter; each text serves as the assert message to name
        // the failing one.
        for (text in listOf("", "jane@", "jane.example.com", "jane@example.c", "jane doe@example.com", "jane@Example.com")) {
            val result = validator.validate(text)
            assertFalse(text, result.isValid)
            assertTrue(text, result.error is EmailFormatInvalidException)
        }
    }
}
