package app.auth

import common.state.reporting.SubmitUiModel
import validation.isFirstNameValid
import validation.isLastNameValid
import app.functional.k_2

internal object ValidSignUpFilter : k_2<SubmitUiModel, Boolean> {

    /**
     * True only while nothing is sending and both names are valid.
     */
    override fun apply(it: SubmitUiModel): Boolean =
        !it.isSending &&
                it.isFirstNameValid() &&
                it.isLastNameValid()
}
