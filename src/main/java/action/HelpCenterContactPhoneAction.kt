package action

import com.soldania.core.data.model.helpcenter.HelpCenterContactCallFileChipQuestion
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallFileQuestion
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallRequest

/** What the worker does on the help center's call-back request form. */
sealed class HelpCenterContactPhoneAction {
    /** Sends the request. */
    object Cta : HelpCenterContactPhoneAction()

    /** Adds a question the form does not ask yet. */
    sealed class Add : HelpCenterContactPhoneAction() {
        object AddPhone : Add()

        object AddMessage : Add()

        object AddFile : Add()
    }

    data class PhoneTextChanged(
        val text: String,
        val answer: HelpCenterContactCallRequest.Answer.Phone,
    ) : HelpCenterContactPhoneAction()

    data class MessageTextChanged(
        val text: String,
        val answer: HelpCenterContactCallRequest.Answer.Message,
    ) : HelpCenterContactPhoneAction()

    /** Picks a file for the file question. */
    data class FileQuestion(val question: HelpCenterContactCallFileQuestion) : HelpCenterContactPhoneAction()

    /** Removes a picked file. */
    data class FileChipQuestion(val chip: HelpCenterContactCallFileChipQuestion) : HelpCenterContactPhoneAction()

    sealed class Availability : HelpCenterContactPhoneAction() {
        data class ToggleSlot(
            val slot: HelpCenterContactCallRequest.Answer.Availability.AvailabilitySlot,
            val isToggled: Boolean,
        ) : Availability()
    }
}
