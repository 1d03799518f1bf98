/*
 * Drives a call-back request form: it loads the offered time slots and the worker's phone into a
 * four-question page, folds the user's answer events into one accumulated answer, and renders both
 * as cells plus a sticky send button. Everything flows through uiEventStream. The view posts
 * actions, and this class re-posts typed text, picked files and file removals as AnswerSelection
 * events, which are the only events the answer scan reads. Page, answer and cell streams are
 * replayed and connect on first subscriber, with their connections held in disposables. A send
 * click uploads any files, builds one contact request from the answers, ends the contact and
 * closes the screen.
 */
package app.callrequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import contact.call.answers.ContactCallAnswerValidator
import contact.call.answers.findFileAnswer as findFileQuestion
import contact.call.answers.toQuestionAnswers as toInitialAnswer
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.core.data.model.chat.ContactCallRequestAnswer
import com.soldania.core.data.model.chat.ContactCallRequestPage
import com.soldania.core.data.model.chat.ContactCallRequestQuestionAnswer
import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.core.data.model.chat.ContactMessageRequest as ContactRequest
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.ChatbotTracker
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import contactend.ContactEndUseCase
import contactnavigation.ContactNavigator
import datasource.ContactDataSource
import app.jalvevex.events.EventRelay as EventStream
import com.soldania.core.data.model.FileData
import contact.call2.ContactCallAction
import document.DocumentCaptureAction as PickDocumentUseCase
import format.LoggedMapper
import fileupload.UploadFileUseCase
import headsup.HeadsUpStream
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.merge
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import app.extensions.toLiveData
import rx.extensions.disposableConsumer as addingTo
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional as startWithEmpty
import common.state.reporting.StateViewModel as BaseViewModel
import common.state.reporting.SubmitUiModel as ViewState
import usecase.GetWorkerProfileUseCase

/**
 * The constructor-only parameters (savedStateHandle, the event stream factory, the error mapper
 * and the worker profile use case) are used only while the properties below are initialised.
 */
class ContactCallRequestViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventStream.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    getWorkerProfileUseCase: GetWorkerProfileUseCase,
    private val dataSource: ContactDataSource,
    private val contactEndUseCase: ContactEndUseCase,
    private val pageBuilder: ContactCallPageBuilder,
    private val tracker: ContactTracker,
    private val chatTracker: ChatbotTracker,
    private val callRequestStateAccumulator: CallRequestAnswerUpdater,
    private val validator: ContactCallAnswerValidator,
    private val pickDocumentMethodDialog: PickDocumentMethodDialog,
    private val pickDocumentUseCase: PickDocumentUseCase,
    private val navigationStream: NavigationStream,
    private val headsUpStream: HeadsUpStream,
    private val navigator: ContactNavigator,
    private val uploadFileUseCase: UploadFileUseCase,
    private val appEventStream: EventStream,
) : BaseViewModel() {

    /**
     * Shown only while no load runs and none has failed; the button is enabled
     * only while the answer is valid and no submit is running. Lazy without locking, so it must be
     * first read on one thread.
     */
    val stickyCtaLiveData: LiveData<Optional<StickyCtaStemCell>> by lazy(LazyThreadSafetyMode.NONE) {
        // Each view state maps to either one sticky cell or an empty Optional, so the view can
        // hide the button while the page loads or after it fails to load.
        stateStream()
            .map { state ->
                if (!state.isLoading && !state.hasContentLoadingError) {
                    Optional.of(
                        pageBuilder.build {
                            // While sending, the button shows its sending look and is disabled,
                            // even if the answer is still valid.
                            addStickyCta(state.isSending, state.isCtaEnabled && !state.isSending)
                        }.single() as StickyCtaStemCell
                    )
                } else {
                    Optional.empty()
                }
            }
            .toLiveData()
    }

    /**
     * The navigation args supply the page title for the availability section and the bypass flag
     * below.
     */
    private val navArgs: ContactPhoneFragmentArgs = ContactPhoneFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * This flag is sent as hasBypassedChatbot, and when it is true it also skips the
     * session-expire tracking after a successful send.
     */
    private val escalated: Boolean = navArgs.hasBypassedChatbot

    /**
     * This is the shared bus: the view posts actions into it, and the handlers in bindUiEvents
     * post derived AnswerSelection events back into it.
     */
    val uiEventStream: EventStream = uiEventStreamFactory.create()

    // Starts with the loading cells until the page and its answers are known
    val contentLiveData: LiveData<List<Any>> by buildCells().let { initialCells ->
        lazy(LazyThreadSafetyMode.NONE) {
            // The lazy block is what lets this refer to cellsStream, which is declared further
            // down; reading it during construction would find it not yet set.
            val source = cellsStream.toLiveData()
            MediatorLiveData<List<Any>>().apply {
                // The first value comes from buildCells() with all defaults, evaluated at
                // construction. With an empty page and an empty answer this gives the loader cell,
                // unless the empty state already reports an error.
                value = initialCells
                addSource(source) { value = it }
            }
        }
    }

    private val pageStream: Observable<ContactCallRequestPage> = run {
        // startWithItem triggers the first load without a Refresh event; each later Refresh restarts it,
        // and switchMap drops any load still in flight.
        val pages = uiEventStream.events
            .filter { it is ContactCallAction.Refresh }
            .map { it as ContactCallAction.Refresh }
            .startWithItem(ContactCallAction.Refresh)
            .switchMap { dataSource.availability() }
            .switchMap { slotList ->
                getWorkerProfileUseCase(false).map { worker -> worker.phone to slotList }
            }
            .map { (phoneNumber, availability) ->
                // The phone question is pre-filled with the worker's number
                ContactCallRequestPage(
                    listOf(
                        ContactCallRequest(
                            "CONTACT_CALL_REQUEST_AVAILABILITY",
                            ContactCallRequest.ContactCallRequestType.AVAILABILITY,
                            availability.copy("CONTACT_CALL_REQUEST_AVAILABILITY"),
                        ),
                        ContactCallRequest(
                            "CONTACT_CALL_REQUEST_PHONE",
                            ContactCallRequest.ContactCallRequestType.PHONE,
                            ContactCallRequest.Answer.Phone("CONTACT_CALL_REQUEST_PHONE", phoneNumber),
                        ),
                        ContactCallRequest(
                            "CONTACT_CALL_REQUEST_MESSAGE",
                            ContactCallRequest.ContactCallRequestType.MESSAGE,
                            ContactCallRequest.Answer.Message("CONTACT_CALL_REQUEST_MESSAGE"),
                        ),
                        ContactCallRequest(
                            "CONTACT_CALL_REQUEST_FILE",
                            ContactCallRequest.ContactCallRequestType.FILE,
                            ContactCallRequest.Answer.File("CONTACT_CALL_REQUEST_FILE"),
                        ),
                    )
                )
            }
            .observeOn(Schedulers.computation())
            .doOnNext { tracker.trackContactOpen() }
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        // If an error reaches this point, the chain is resubscribed on the next Refresh. The new
        // subscription emits its own starting Refresh, so the reload begins at once.
        val events = uiEventStream.events
        // replay(1) gives late subscribers the current page, and autoConnect(1) starts loading on
        // the first subscriber only.
        pages
            .retryWhen { errors -> errors.flatMap { events.filter { it is ContactCallAction.Refresh }.take(1) } }
            .replay(1)
            .autoConnect(1, addingTo(disposables))
    }

    /**
     * Every new page restarts the scan from that page's initial answers, so a reload discards
     * earlier selections. scan emits the seed right away, so an answer exists before any user
     * input. Updates are applied one at a time on the single scheduler.
     */
    private val answerStream: Observable<ContactCallRequestAnswer> = pageStream
        .switchMap { form ->
            uiEventStream.events
                .filter { it is ContactCallAction.AnswerSelection }
                .map { it as ContactCallAction.AnswerSelection }
                .observeOn(Schedulers.single())
                .scan(form.toInitialAnswer(), callRequestStateAccumulator::updateAnswer)
        }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * combineLatest emits only after all three sources have emitted. The empty Optionals let the
     * loader render before the page and answer arrive, and distinctUntilChanged skips rebuilding
     * identical cell lists.
     */
    private val cellsStream: Observable<List<Any>> = Observable.combineLatest(
        pageStream.mapToOptional().startWithEmpty(),
        answerStream.mapToOptional().startWithEmpty(),
        stateStream(),
    ) { callRequestPageOptional, callRequestAnswerOptional, state ->
        buildCells(callRequestPageOptional, callRequestAnswerOptional, state)
    }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * This runs after every stream property above has been set, so the subscriptions made here
     * never see an uninitialised stream.
     */
    init {
        observeValidation()
        bindUiEvents()
    }

    private fun pickDocument(
        fromCamera: Boolean,
        fromGallery: Boolean,
        currentFile: ContactCallRequest.Answer.File?,
    ) {
        // The camera and gallery flags choose the picker method. The camera config asks for
        // readable and blur instructions.
        val params = PickDocumentUseCase.Params(
            DocumentPickerMethod.fromFlags(fromCamera, fromGallery),
            DocCaptureCameraConfig(
                instructions = DocCaptureInstruction(
                    "",
                    listOf(
                        DocCaptureInstruction.InstructionType.READABLE,
                        DocCaptureInstruction.InstructionType.BLUR,
                    ),
                ),
            ),
        )
        // Each picked URI is wrapped as local file data and posted as a FileAnswer for the file
        // question that opened the picker. If no file question was found, the pick is dropped.
        pickDocumentUseCase(params)
            .map { uri: String -> LocalFileData(uri) }
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { data ->
                    if (currentFile != null) {
                        uiEventStream.onNext(ContactCallAction.AnswerSelection.FileAnswer(currentFile, data))
                    }
                },
            )
            .addTo(disposables)
    }

    private fun observeValidation() {
        // Every accumulated answer is validated and folded into the view state, which drives
        // the sticky button's enabled flag (512).
        bindState(answerStream.map { validator.validate(it).isValid }, 512)
    }

    /**
     * The send runs in a fixed order: track the request, upload the files, build the request from
     * the answers, call the end use case, then close the screen.
     */
    private fun sendRequest(answer: ContactCallRequestAnswer) {
        trackRequest(answer)
        // Files come from the first File answer only. With no file answer the list is empty, the
        // merge completes without items, and toList still emits an empty list, so the request is
        // still sent with no uploads.
        val files = answer.answerByQuestionMap.values
            .firstOrNull { it is ContactCallRequestQuestionAnswer.File }
            ?.fileAnswers
            .orEmpty()
        // The uploads run concurrently through merge, so the uploaded list follows the order in
        // which uploads finish, not the order the files were picked.
        files.map { file -> uploadFileUseCase(UploadFileUseCase.UploadFileRequest(file as FileData)) }
            .merge()
            .toList()
            .toObservable()
            .switchMap { uploadFileList ->
                var request = ContactRequest(
                    ContactMethod.ContactMethodType.CALLBACK,
                    "",
                    uploadFileList,
                    hasBypassedChatbot = escalated,
                )
                // Each answer type overwrites one field of the request. The file answer adds
                // nothing here because its uploads were passed in already. For Availability, the
                // offered slots are kept only when their id was selected: offered a, b, c with {b}
                // selected gives [b].
                answer.answerByQuestionMap.values.forEach { questionAnswer ->
                    when (questionAnswer) {
                        is ContactCallRequestQuestionAnswer.Availability ->
                            request = request.copy(slots = answer.callRequestPage.callRequestList
                                .flatMap { (it.answer as? ContactCallRequest.Answer.Availability)?.list.orEmpty() }
                                .filter { it.id in questionAnswer.answers })
                        is ContactCallRequestQuestionAnswer.File -> Unit
                        is ContactCallRequestQuestionAnswer.Message ->
                            request = request.copy(message = questionAnswer.answer)
                        is ContactCallRequestQuestionAnswer.Phone ->
                            request = request.copy(phone = questionAnswer.answer)
                        null -> Unit
                    }
                }
                // Because this sits inside switchMap, the result of the end use case becomes the
                // emission that reportSendingState tracks and that onNext reacts to.
                contactEndUseCase(request)
            }
            .reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    if (!escalated) {
                        // On success, the session-expire event is tracked only for a non-escalated
                        // contact. The navigator is then closed in both cases.
                        chatTracker.trackSessionExpire(ChatbotTracker.SessionExpireOrigin.ESCALATION)
                    }
                    navigator.close(false)
                },
            )
            .addTo(disposables)
    }

    /**
     * The defaults let this be called with no data during construction to produce the initial
     * loader cells.
     */
    private fun buildCells(
        callRequestPageOptional: Optional<ContactCallRequestPage> = Optional.empty(),
        callRequestAnswerOptional: Optional<ContactCallRequestAnswer> = Optional.empty(),
        state: ViewState = ViewState.empty(),
    ): List<Any> {
        // Missing data counts as loading. For example, a loaded page with no answer yet still
        // shows the loader.
        val isLoading = state.isLoading || callRequestPageOptional.isAbsent() || callRequestAnswerOptional.isAbsent()
        return pageBuilder.build {
            // A content loading error takes precedence over loading and over the form.
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                loaderCell()
            } else {
                // get() cannot fail here, because the loading check above already required both
                // Optionals to be present.
                val page = callRequestPageOptional.get()
                val answer = callRequestAnswerOptional.get()
                for (request in page.callRequestList) {
                    // Each question looks up its answer by its own id. A missing answer falls back
                    // to empty selections or empty text.
                    val questionAnswer = answer.answerByQuestionMap[request.id]
                    when (request.type) {
                        ContactCallRequest.ContactCallRequestType.AVAILABILITY -> {
                            val availability = request.answer as ContactCallRequest.Answer.Availability
                            // The title from the navigation args is added only with the
                            // availability question, together with that question's subtitle.
                            addTitle(navArgs.contentPageTitle, availability.subtitle)
                            addAvailabilityQuestion(availability, questionAnswer?.availabilityAnswers.orEmpty())
                        }
                        ContactCallRequest.ContactCallRequestType.PHONE -> {
                            val phone = request.answer as ContactCallRequest.Answer.Phone
                            addPhoneQuestion(phone, questionAnswer?.phoneAnswer.orEmpty())
                        }
                        ContactCallRequest.ContactCallRequestType.MESSAGE -> {
                            val message = request.answer as ContactCallRequest.Answer.Message
                            addMessageQuestion(message, questionAnswer?.messageAnswer.orEmpty())
                        }
                        ContactCallRequest.ContactCallRequestType.FILE -> {
                            val file = request.answer as ContactCallRequest.Answer.File
                            // File answers are narrowed to FileData and collected into a set, so a
                            // duplicate entry is shown once.
                            addFileQuestion(request.id, file, questionAnswer?.fileAnswers.orEmpty().filterIsInstance<FileData>().toSet())
                        }
                    }
                }
            }
        }
    }

    private fun bindUiEvents() {
        // A send click passes a 500 ms throttle and then waits one second. During that wait any
        // further click is dropped, because the flatMap allows one inner stream and the flowable
        // drops under backpressure. The answer is read when the delayed click arrives, so text
        // typed within that second is included. A click before any answer exists is ignored.
        uiEventStream.events
            .filter { it is ContactCallAction.CtaClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            // A click while an earlier one waits out its delay is dropped, so one request is sent.
            .toFlowable(BackpressureStrategy.DROP)
            .flatMap({ Flowable.just(it).delay(1L, TimeUnit.SECONDS) }, 1)
            .toObservable()
            .withLatestFrom(answerStream) { _, formAnswer -> formAnswer }
            .subscribeBy(onNext = ::sendRequest)
            .addTo(disposables)

        // Typed texts are re-posted as AnswerSelection events (a slot's toggle already is one), the
        // only events the answer scan consumes.
        uiEventStream.events
            .filter { it is ContactCallAction.InputPhonePick }
            .map { it as ContactCallAction.InputPhonePick }
            .subscribeBy(onNext = {
                uiEventStream.onNext(ContactCallAction.AnswerSelection.PhoneAnswer(it.answer, it.textValue))
            })
            .addTo(disposables)

        // This handler works the same way as the phone handler: typed message text becomes a
        // MessageAnswer for the scan.
        uiEventStream.events
            .filter { it is ContactCallAction.InputMessagePick }
            .map { it as ContactCallAction.InputMessagePick }
            .subscribeBy(onNext = {
                uiEventStream.onNext(ContactCallAction.AnswerSelection.MessageAnswer(it.answer, it.textValue))
            })
            .addTo(disposables)

        // The first half of picking a file: this opens the method dialog, and the method chosen
        // there arrives later as AddFileSource.
        uiEventStream.events
            .filter { it is ContactCallAction.AddFileClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                navigationStream.postEvent(NavigationEvent.dialog(pickDocumentMethodDialog))
            })
            .addTo(disposables)

        // Method picks are throttled separately from the clicks that open the dialog.
        val methodPicks = uiEventStream.events
            .filter { it is ContactCallAction.AddFileSource }
            .map { it as ContactCallAction.AddFileSource }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
        val documentClicks = uiEventStream.events
            .filter { it is ContactCallAction.AddFileClick }
            .map { it as ContactCallAction.AddFileClick }
        // A method pick is matched with the most recent AddFileClick to learn which question to
        // fill. A pick with no earlier click, or with no answer yet, is dropped.
        methodPicks.withLatestFrom(documentClicks, answerStream)
            .subscribeBy(onNext = { (method, documentClick, answer) ->
                pickDocument(
                    method is ContactCallAction.AddFileSource.FromCamera,
                    method is ContactCallAction.AddFileSource.FromGallery,
                    answer.findFileQuestion(documentClick.payload.questionId),
                )
            })
            .addTo(disposables)

        // A removal is re-posted as a FileAnswer that names the file id to remove, so the scan
        // applies it. If the question cannot be found in the current answer, the removal is
        // ignored.
        uiEventStream.events
            .filter { it is ContactCallAction.FileRemove }
            .map { it as ContactCallAction.FileRemove }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(answerStream)
            .subscribeBy(onNext = { (event, answer) ->
                val file = answer.findFileQuestion(event.file.questionId)
                if (file != null) {
                    uiEventStream.post(
                        ContactCallAction.AnswerSelection.FileAnswer(file, fileToRemove = event.file.id)
                    )
                }
            })
            .addTo(disposables)
    }

    // Tracks whether the phone number was changed and which offered slots were selected
    private fun trackRequest(answer: ContactCallRequestAnswer) {
        // The offered slots and the worker's pre-filled number are read from the page, not from
        // the answers. If several questions of a type exist, the last one wins.
        var slots: List<ContactCallRequest.Answer.Availability.AvailabilitySlot> = emptyList()
        var phoneNumber = ""
        for (request in answer.callRequestPage.callRequestList) {
            if (request.answer is ContactCallRequest.Answer.Phone) {
                phoneNumber = (request.answer as ContactCallRequest.Answer.Phone).workerValue
                continue
            }
            if (request.answer is ContactCallRequest.Answer.Availability) {
                slots = (request.answer as ContactCallRequest.Answer.Availability).list
            }
        }
        // The phone counts as changed when the answered number differs from the worker's. With
        // worker "123" and answer "123" the result is false. With no phone answer, null differs
        // from "123", so the result is true.
        val phoneChanged = answer.answerByQuestionMap.values
            .firstOrNull { it is ContactCallRequestQuestionAnswer.Phone }
            ?.phoneAnswer != phoneNumber
        // Selected slots keep the offered order. Only offered slots whose id appears in the first
        // availability answer are kept, and no availability answer selects none.
        val selectedSlots = slots.filter { slot ->
            answer.answerByQuestionMap.values
                .firstOrNull { it is ContactCallRequestQuestionAnswer.Availability }
                ?.availabilityAnswers
                ?.contains(slot.id) == true
        }
        tracker.trackContactList(phoneChanged, selectedSlots)
    }

    companion object
}
