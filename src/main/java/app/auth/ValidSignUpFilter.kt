package app.auth

import common.state.reporting.SubmitUiModel
import validation.isFirstNameValid
import validation.isLastNameValid
import io.reactivex.rxjava3.functions.Function

internal object ValidSignUpFilter : Function<SubmitUiModel, Boolean> {

    /**
     * True only while nothing is sending and both names are valid.
     */
    override fun apply(it: SubmitUiModel): Boolean =
        !it.isSending &&
                it.isFirstNameValid() &&
                it.isLastNameValid()
}
