/*
 * Checks ValidSignUpFilter on SubmitUiModel flag states: only both name-valid bits set, with the
 * sending bit clear, let the submit pass.
 */
package app.auth

import common.state.reporting.SubmitUiModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The identity step's CTA rule (AuthViewModel binds it to the CTA-enabled flag). */
@RunWith(RobolectricTestRunner::class)
class ValidSignUpFilterTest {
    @Test
    fun submitNeedsBothNamesAndNoSendingUnderway() {
        // 16384 is 1 shl 14 and 32768 is 1 shl 15, single bits that or combines into one flag int.
        val firstNameValid = 16384
        val lastNameValid = 32768
        val sending = 1 shl 4
        assertTrue(ValidSignUpFilter.apply(SubmitUiModel(firstNameValid or lastNameValid)))
        assertFalse(ValidSignUpFilter.apply(SubmitUiModel(firstNameValid)))
        assertFalse(ValidSignUpFilter.apply(SubmitUiModel(lastNameValid)))
        // The valid pair plus the sending bit (16) gives 49168, which the filter must reject.
        assertFalse(ValidSignUpFilter.apply(SubmitUiModel(firstNameValid or lastNameValid or sending)))
    }
}
