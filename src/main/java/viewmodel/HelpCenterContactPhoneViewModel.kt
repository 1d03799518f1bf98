/*
 * Holds the state of a call-back request form and sends it. On creation it loads the offered slots
 * into a page whose one question is availability. Every user action then goes through onAction
 * into update, which stores the new immutable form, works out whether it can be sent and rebuilds
 * the rows. Questions are added only on request, and answers are kept in a map keyed by question
 * id. Sending disables the button and posts the request; success goes back, and failure restores
 * the form and shows the error.
 */
package viewmodel

import action.HelpCenterContactPhoneAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.ChatApi
import cell.CellItem
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallFileChipQuestion
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallFileQuestion
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallRequest
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallRequest.HelpCenterContactCallRequestType
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallRequestAnswer
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallRequestPage
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallRequestQuestionAnswer
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.helpcenter.contact.phone.util.FormUnchangedException
import com.soldania.feature.helpcenter.contact.phone.util.MissingQuestionAnswer
import com.soldania.feature.network.service.request.chat.ContactEndRequest
import datasource.ContactDataSource
import headsup.HeadsUpStream
import helpcenter.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import listitem.CallRequestInputRow
import listitem.CallRequestSlotRow
import listitem.CallRequestTextRow

/**
 * The help center's call-back request, for the content page given by its "id" argument: the slots
 * offered (at least one must be picked), then the questions the worker adds, another number to be
 * called on (else the worker's own), a message and files.
 */
class HelpCenterContactPhoneViewModel(
    savedStateHandle: SavedStateHandle,
    dataSource: ContactDataSource,
    private val helpCenterApi: ChatApi.WorkerHelpCenterApi,
    private val pickDocumentMethodDialog: PickDocumentMethodDialog,
    private val navigationStream: NavigationStream,
    private val headsUpStream: HeadsUpStream,
) : ViewModel() {

    /**
     * Holds the slot load and each send request; onCleared disposes them together.
     */
    private val disposables = CompositeDisposable()
    private val cells = MutableLiveData<List<CellItem>>()
    /**
     * May be null when the argument is absent; it is passed as is into the sent request.
     */
    private val contentPageId: String? = savedStateHandle.get<String>(ID)
    /**
     * The current form, null until the slots load. onAction ignores every action while it is null,
     * so a failed load leaves the screen inert.
     */
    private var answer: HelpCenterContactCallRequestAnswer? = null
    /**
     * Set while a request is in flight so that update keeps the button disabled. It is reset only
     * on failure, because success leaves the screen.
     */
    private var isSending = false

    /** Enabled while the form can be sent and is not being sent. */
    val isCtaEnabled = MutableLiveData(false)

    init {
        // Starts the form with availability as its only question and no answers. Validation
        // therefore rejects it, and the button starts disabled.
        dataSource.availability()
            .map { availability ->
                val slots = availability.list.map {
                    HelpCenterContactCallRequest.Answer.Availability.AvailabilitySlot(it.id, it.label, it.range)
                }
                // The phone, message and file questions are appended later by their add actions,
                // in the order the worker taps them.
                HelpCenterContactCallRequestPage(listOf(
                    HelpCenterContactCallRequest(AVAILABILITY, HelpCenterContactCallRequestType.AVAILABILITY,
                        HelpCenterContactCallRequest.Answer.Availability(AVAILABILITY, slots, availability.subtitle))
                ))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page -> update(HelpCenterContactCallRequestAnswer(page, emptyMap())) }) { headsUpStream.postErrorGlobalMessage(it) }
            .addTo(disposables)
    }

    /**
     * The view sends its actions through this bound reference to onAction.
     */
    fun actionDispatcher(): (HelpCenterContactPhoneAction) -> Unit = ::onAction

    fun items(): LiveData<List<CellItem>> = cells

    private fun onAction(action: HelpCenterContactPhoneAction) {
        // Actions that arrive before the slots have loaded are dropped.
        val current = answer ?: return
        when (action) {
            // The enabled flag is checked again, so a tap during a send or on an invalid form does
            // nothing.
            HelpCenterContactPhoneAction.Cta -> if (isCtaEnabled.value == true) send(current)
            // The new phone question has no answer entry until text changes, so the button stays
            // disabled after adding it. For example, with a slot picked and the phone added but
            // empty, questionAnswer(PHONE) is null and validate throws. Adding it twice is a no-op
            // through withQuestion.
            HelpCenterContactPhoneAction.Add.AddPhone ->
                update(current.withQuestion(PHONE, HelpCenterContactCallRequestType.PHONE, HelpCenterContactCallRequest.Answer.Phone(PHONE, "")))
            // Adds an optional message question; validate never checks it, so an empty message
            // does not block sending.
            HelpCenterContactPhoneAction.Add.AddMessage ->
                update(current.withQuestion(MESSAGE, HelpCenterContactCallRequestType.MESSAGE, HelpCenterContactCallRequest.Answer.Message(MESSAGE)))
            // Adds the file question; adding it twice changes nothing.
            HelpCenterContactPhoneAction.Add.AddFile ->
                update(current.withQuestion(FILE, HelpCenterContactCallRequestType.FILE, HelpCenterContactCallRequest.Answer.File(FILE)))
            is HelpCenterContactPhoneAction.PhoneTextChanged ->
                update(current.withAnswer(action.answer.id, HelpCenterContactCallRequestQuestionAnswer.Phone(action.text)))
            is HelpCenterContactPhoneAction.MessageTextChanged ->
                update(current.withAnswer(action.answer.id, HelpCenterContactCallRequestQuestionAnswer.Message(action.text)))
            is HelpCenterContactPhoneAction.FileQuestion ->
                navigationStream.postEvent(NavigationEvent.dialog(pickDocumentMethodDialog))
            is HelpCenterContactPhoneAction.FileChipQuestion -> {
                // Takes the question's current files, or an empty collection when none are stored,
                // and stores them without the chip's file.
                val files = current.questionAnswer(action.chip.questionId)?.fileAnswers.orEmpty()
                update(current.withAnswer(action.chip.questionId, HelpCenterContactCallRequestQuestionAnswer.File(files - action.chip.file)))
            }
            is HelpCenterContactPhoneAction.Availability.ToggleSlot -> {
                // Adds or removes the slot id in the picked slots. For example, picked [a] plus
                // toggling b on gives [a, b]; toggling a off then gives [b]. An empty result
                // disables the button.
                val slots = current.questionAnswer(AVAILABILITY)?.availabilityAnswers.orEmpty()
                val picked = if (action.isToggled) slots + action.slot.id else slots - action.slot.id
                update(current.withAnswer(AVAILABILITY, HelpCenterContactCallRequestQuestionAnswer.Availability(picked)))
            }
        }
    }

    /**
     * The single path for every change to the form. The form is stored first so that the next
     * action starts from it, then the button state and the rows are derived from the same form.
     */
    private fun update(answer: HelpCenterContactCallRequestAnswer) {
        this.answer = answer
        // runCatching turns any exception from validate into a disabled button.
        isCtaEnabled.value = !isSending && runCatching { validate(answer) }.isSuccess
        cells.value = buildCells(answer)
    }

    /** Throws why the form can't be sent: nothing answered, no slot picked, or an added number left empty. */
    private fun validate(answer: HelpCenterContactCallRequestAnswer) {
        // The freshly loaded form has an empty answer map, so this branch is what keeps the button
        // disabled at the start.
        if (answer.answerByQuestionMap.isEmpty()) throw FormUnchangedException()
        if (answer.questionAnswer(AVAILABILITY)?.availabilityAnswers.isNullOrEmpty()) throw MissingQuestionAnswer()
        // An empty number is rejected only once the phone question has been added. Without it, the
        // request sends a null phone.
        val phoneAsked = answer.callRequestPage.callRequestList.any { it.id == PHONE }
        if (phoneAsked && answer.questionAnswer(PHONE)?.phoneAnswer.isNullOrBlank()) throw MissingQuestionAnswer()
    }

    /**
     * Builds the request from the answers. A blank message is sent as null, and the picked slots
     * are sent as a list.
     */
    private fun send(answer: HelpCenterContactCallRequestAnswer) {
        // Files are sent once uploaded; none is picked here, so none is sent.
        val request = ContactEndRequest(
            contentPageId = contentPageId,
            contactMethod = ContactMethod.ContactMethodType.CALLBACK.name.lowercase(),
            message = answer.questionAnswer(MESSAGE)?.messageAnswer?.takeIf { it.isNotBlank() },
            slots = answer.questionAnswer(AVAILABILITY)?.availabilityAnswers.orEmpty().toList(),
            phone = answer.questionAnswer(PHONE)?.phoneAnswer,
        )
        // Set before the call so that any update during the send keeps the button off.
        isSending = true
        isCtaEnabled.value = false
        // Success posts back and leaves isSending set. Failure clears it and re-runs update with
        // the form as it was sent, which re-enables the button, then shows the error.
        helpCenterApi.saveWorkerHelpCallRequest(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigationStream.postEvent(NavigationEvent.back()) }) { error ->
                isSending = false
                update(answer)
                headsUpStream.postErrorGlobalMessage(error)
            }
            .addTo(disposables)
    }

    /**
     * Rows follow the page's question order, each question followed by its own rows, such as one
     * row per slot or one chip per file. The add rows for questions not yet asked come last.
     */
    private fun buildCells(answer: HelpCenterContactCallRequestAnswer): List<CellItem> = buildList {
        val requests = answer.callRequestPage.callRequestList
        for (request in requests) {
            // Null when the question has no answer yet; each branch below then falls back to no
            // selection, the question's own value, or no files.
            val questionAnswer = answer.questionAnswer(request.id)
            when (val question = request.answer) {
                is HelpCenterContactCallRequest.Answer.Availability -> {
                    add(CallRequestTextRow(question.id, titleRes = R.string.contact_call_availability_title, subtitle = question.subtitle))
                    // A slot row is checked when its id is among the picked slots.
                    question.list.forEach { slot ->
                        add(CallRequestSlotRow(slot.id, slot.label, slot.id in questionAnswer?.availabilityAnswers.orEmpty(), slot))
                    }
                }
                is HelpCenterContactCallRequest.Answer.Phone ->
                    add(CallRequestInputRow(question.id, R.string.contact_call_phone_placeholder, questionAnswer?.phoneAnswer ?: question.workerValue, question))
                is HelpCenterContactCallRequest.Answer.Message ->
                    add(CallRequestInputRow(question.id, R.string.contact_call_message_placeholder, questionAnswer?.messageAnswer ?: question.workerValue, question))
                is HelpCenterContactCallRequest.Answer.File -> {
                    // The payload carries the question id and the request id, which the view hands
                    // back with the tap.
                    add(CallRequestTextRow(question.id, titleRes = R.string.contact_call_file_title,
                        payload = HelpCenterContactCallFileQuestion(question.id, request.id), tap = CallRequestTextRow.Tap.FILE))
                    // Only FileData entries become chips, each titled by its id; other entries in
                    // the answer are not shown.
                    questionAnswer?.fileAnswers.orEmpty().filterIsInstance<FileData>().forEach { file ->
                        add(CallRequestTextRow(file.id, title = file.id,
                            payload = HelpCenterContactCallFileChipQuestion(request.id, file.id, file), tap = CallRequestTextRow.Tap.FILE_CHIP))
                    }
                }
            }
        }
        // The questions not asked yet, each added by its row.
        val asked = requests.map { it.id }.toSet()
        // Each add row reuses the question's id, and its tap type tells the view which add action
        // to send.
        if (PHONE !in asked) add(CallRequestTextRow(PHONE, titleRes = R.string.help_center_contact_phone_add_phone, tap = CallRequestTextRow.Tap.ADD_PHONE))
        if (MESSAGE !in asked) add(CallRequestTextRow(MESSAGE, titleRes = R.string.help_center_contact_phone_add_message, tap = CallRequestTextRow.Tap.ADD_MESSAGE))
        if (FILE !in asked) add(CallRequestTextRow(FILE, titleRes = R.string.contact_call_file_add, tap = CallRequestTextRow.Tap.ADD_FILE))
    }

    /**
     * Null when the id has no entry or the entry is of another type.
     */
    private fun HelpCenterContactCallRequestAnswer.questionAnswer(id: String) =
        answerByQuestionMap[id] as? HelpCenterContactCallRequestQuestionAnswer

    /**
     * Returns a copy whose map replaces, or adds, the entry for the id; the original form is left
     * unchanged.
     */
    private fun HelpCenterContactCallRequestAnswer.withAnswer(id: String, questionAnswer: HelpCenterContactCallRequestQuestionAnswer) =
        copy(answerByQuestionMap = answerByQuestionMap + (id to questionAnswer))

    /** The form with one more question, unless it asks it already. */
    private fun HelpCenterContactCallRequestAnswer.withQuestion(
        id: String,
        type: HelpCenterContactCallRequestType,
        question: HelpCenterContactCallRequest.Answer,
    ) = if (callRequestPage.callRequestList.any { it.id == id }) this
    else copy(callRequestPage = HelpCenterContactCallRequestPage(callRequestPage.callRequestList + HelpCenterContactCallRequest(id, type, question)))

    /**
     * Disposes the slot load and any request still in flight.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The four private ids serve both as question ids in the page and as keys in the answer map.
     */
    companion object {
        /**
         * The saved-state key for the content page id.
         */
        const val ID = "id"
        private const val AVAILABILITY = "CONTACT_CALL_REQUEST_AVAILABILITY"
        private const val PHONE = "CONTACT_CALL_REQUEST_PHONE"
        private const val MESSAGE = "CONTACT_CALL_REQUEST_MESSAGE"
        private const val FILE = "CONTACT_CALL_REQUEST_FILE"
    }
}
