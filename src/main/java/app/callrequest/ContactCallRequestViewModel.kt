package app.callrequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import answerutils.findFileQuestion
import answerutils.toInitialAnswer
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.core.data.model.chat.ContactCallRequestAnswer
import com.soldania.core.data.model.chat.ContactCallRequestPage
import com.soldania.core.data.model.chat.ContactCallRequestQuestionAnswer
import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.core.data.model.chat.ContactRequest
import com.soldania.core.data.model.document.MireLiaCameraConfig
import com.soldania.core.data.model.document.MireLiaInstruction
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.ChatbotTracker
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import contactend.ContactEndUseCase
import contactnavigation.ContactNavigator
import datasource.ContactDataSource
import documentpicker.PickDocumentUseCase
import errormapping.ErrorMessageMapper
import eventstream.EventStream
import fileupload.UploadFileUseCase
import headsup.HeadsUpStream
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
import rxutils.addingTo
import rxutils.isAbsent
import rxutils.mapToOptional
import rxutils.startWithEmpty
import uievent.ContactCallRequestUiEvent
import validation.ContactCallRequestValidator
import viewmodel.BaseViewModel
import viewmodel.ViewState
import workerprofile.GetWorkerProfileUseCase

class ContactCallRequestViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventStream.Factory,
    errorMessageMapper: ErrorMessageMapper,
    getWorkerProfileUseCase: GetWorkerProfileUseCase,
    private val dataSource: ContactDataSource,
    private val contactEndUseCase: ContactEndUseCase,
    private val pageBuilder: ContactCallRequestPageBuilder,
    private val tracker: ContactTracker,
    private val chatTracker: ChatbotTracker,
    private val callRequestStateAccumulator: ContactCallRequestStateAccumulator,
    private val validator: ContactCallRequestValidator,
    private val pickDocumentMethodDialog: PickDocumentMethodDialog,
    private val pickDocumentUseCase: PickDocumentUseCase,
    private val navigationStream: NavigationStream,
    private val headsUpStream: HeadsUpStream,
    private val navigator: ContactNavigator,
    private val uploadFileUseCase: UploadFileUseCase,
    private val appEventStream: EventStream,
) : BaseViewModel() {

    /**
     * Shown only once content is ready with no error and not initializing; the button is enabled
     * only while the answer is valid and no submit is running. Lazy without locking, so it must be
     * first read on one thread.
     */
    val stickyCta: LiveData<Optional<StickyCtaObdeRa>> by lazy(LazyThreadSafetyMode.NONE) {
        viewState
            .map { state ->
                if (!state.isInitializing && !state.hasError && state.isContentReady) {
                    Optional.of(
                        pageBuilder.buildCell {
                            submitButton(state.isValid && !state.isSubmitting, state.isSubmitting)
                        }
                    )
                } else {
                    Optional.empty()
                }
            }
            .toLiveData()
    }

    private val navArgs: ContactCallRequestArgs = ContactCallRequestArgs.from(savedStateHandle)

    private val escalated: Boolean = navArgs.hasBypassedChatbot

    val uiEventStream: EventStream = uiEventStreamFactory.create()

    // Starts with the loading cells until the page and its answers are known
    val content: LiveData<List<Any>> by buildCells().let { initialCells ->
        lazy(LazyThreadSafetyMode.NONE) {
            val source = cellsStream.toLiveData()
            MediatorLiveData<List<Any>>().apply {
                // Seeded so the first observer sees the loading cells before cellsStream emits
                // anything.
                value = initialCells
                addSource(source) { value = it }
            }
        }
    }

    /**
     * Kotlin initialises properties in declaration order: pageStream must precede answerStream,
     * which must precede cellsStream, and the init block must stay below them all.
     */
    private val pageStream: Observable<ContactCallRequestPage> = run {
        // startWithItem triggers the first load without a Load event; each later Load restarts it,
        // and switchMap drops any load still in flight.
        val pages = uiEventStream.events()
            .filter { it is ContactCallRequestUiEvent.Load }
            .map { it as ContactCallRequestUiEvent.Load }
            .startWithItem(ContactCallRequestUiEvent.Load)
            .switchMap { dataSource.availability() }
            .switchMap { slotList ->
                getWorkerProfileUseCase(false).map { worker -> worker.phoneNumber to slotList }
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
            .doOnNext { tracker.trackCallRequestOpened() }
            .handleErrors(errorMessageMapper = errorMessageMapper)
        val events = uiEventStream.events()
        pages
            .retryWhen { errors -> errors.flatMap { events.filter { false } } }
            .replay(1)
            .autoConnect(1, addingTo(disposables))
    }

    /**
     * The scan restarts from the page's initial answer on every new page, so a reload discards the
     * user's edits. The seed is emitted at once, so an answer exists as soon as a page does.
     */
    private val answerStream: Observable<ContactCallRequestAnswer> = pageStream
        .switchMap { form ->
            uiEventStream.events()
                .filter { it is ContactCallRequestUiEvent.AnswerChange }
                .map { it as ContactCallRequestUiEvent.AnswerChange }
                .observeOn(Schedulers.single())
                .scan(form.toInitialAnswer(), callRequestStateAccumulator::accumulate)
        }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * combineLatest waits for every source to emit once; startWithEmpty lets cells appear before
     * the page and answer arrive.
     */
    private val cellsStream: Observable<List<Any>> = Observable.combineLatest(
        pageStream.mapToOptional().startWithEmpty(),
        answerStream.mapToOptional().startWithEmpty(),
        viewState,
    ) { callRequestPageOptional, callRequestAnswerOptional, state ->
        buildCells(callRequestPageOptional, callRequestAnswerOptional, state)
    }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    init {
        observeValidation()
        bindUiEvents()
    }

    private fun pickDocument(
        fromCamera: Boolean,
        fromGallery: Boolean,
        currentFile: ContactCallRequest.Answer.File?,
    ) {
        val params = PickDocumentUseCase.Params(
            DocumentPickerMethod.from(fromCamera, fromGallery),
            MireLiaCameraConfig(
                instruction = MireLiaInstruction(
                    "",
                    listOf(
                        MireLiaInstruction.InstructionType.READABLE,
                        MireLiaInstruction.InstructionType.BLUR,
                    ),
                ),
            ),
        )
        pickDocumentUseCase(params)
            .map { uri: String -> LocalFileData(uri) }
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { data ->
                    if (currentFile != null) {
                        uiEventStream.post(ContactCallRequestUiEvent.AnswerChange.FileChange(currentFile, data))
                    }
                },
            )
            .addTo(disposables)
    }

    private fun observeValidation() {
        val validation = validator.validation
        // Every accumulated answer is validated and folded into the view state, which drives
        // isValid on the sticky button.
        updateState(answerStream.map(validation), 512)
    }

    private fun sendRequest(answer: ContactCallRequestAnswer) {
        trackRequest(answer)
        // Only the first file answer is uploaded.
        val files = answer.answers.values
            .firstOrNull { it is ContactCallRequestQuestionAnswer.File }
            ?.files
            .orEmpty()
        // With no files, toList still emits an empty list, so the request is sent without uploads.
        // A single failed upload errors the whole chain and no request is sent. merge keeps finish
        // order, not input order.
        files.map { file -> uploadFileUseCase(UploadFileUseCase.Params(file)) }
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
                // If two answers share a type, the later one overwrites the earlier field.
                answer.answers.values.forEach { questionAnswer ->
                    when (questionAnswer) {
                        is ContactCallRequestQuestionAnswer.Availability ->
                            request = request.copy(availabilitySlots = questionAnswer.slots.toList())
                        is ContactCallRequestQuestionAnswer.File -> Unit
                        is ContactCallRequestQuestionAnswer.Message ->
                            request = request.copy(message = questionAnswer.text)
                        is ContactCallRequestQuestionAnswer.Phone ->
                            request = request.copy(phoneNumber = questionAnswer.number)
                    }
                }
                contactEndUseCase(request)
            }
            .withLoading()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    if (!escalated) {
                        chatTracker.trackSessionExpired(ChatbotTracker.SessionExpireOrigin.ESCALATION)
                    }
                    navigator.close(false)
                },
            )
            .addTo(disposables)
    }

    private fun buildCells(
        callRequestPageOptional: Optional<ContactCallRequestPage> = Optional.empty(),
        callRequestAnswerOptional: Optional<ContactCallRequestAnswer> = Optional.empty(),
        state: ViewState = ViewState.initial(),
    ): List<Any> {
        // An error wins over loading; otherwise loading is shown until the page and the answer
        // both exist.
        val isLoading = state.isLoading || callRequestPageOptional.isAbsent() || callRequestAnswerOptional.isAbsent()
        return pageBuilder.build {
            if (state.hasError) {
                addError(state.error)
            } else if (isLoading) {
                addLoading()
            } else {
                val page = callRequestPageOptional.get()
                val answer = callRequestAnswerOptional.get()
                for (request in page.requests) {
                    // A question with no answer yet renders with empty defaults.
                    val questionAnswer = answer.answers[request.id]
                    when (request.type) {
                        ContactCallRequest.ContactCallRequestType.AVAILABILITY -> {
                            val availability = request.answer as ContactCallRequest.Answer.Availability
                            addAvailabilityHeader(navArgs.topic, availability.description)
                            addAvailability(availability, questionAnswer?.slotIds.orEmpty())
                        }
                        ContactCallRequest.ContactCallRequestType.PHONE -> {
                            val phone = request.answer as ContactCallRequest.Answer.Phone
                            addPhone(phone, questionAnswer?.phone.orEmpty())
                        }
                        ContactCallRequest.ContactCallRequestType.MESSAGE -> {
                            val message = request.answer as ContactCallRequest.Answer.Message
                            addMessage(message, questionAnswer?.message.orEmpty())
                        }
                        ContactCallRequest.ContactCallRequestType.FILE -> {
                            val file = request.answer as ContactCallRequest.Answer.File
                            addFile(request.id, file, questionAnswer?.files.orEmpty())
                        }
                    }
                }
            }
        }
    }

    private fun bindUiEvents() {
        uiEventStream.events()
            .filter { it is ContactCallRequestUiEvent.Submit }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .delay(1L, TimeUnit.SECONDS)
            .withLatestFrom(answerStream) { _, formAnswer -> formAnswer }
            .subscribeBy(onNext = ::sendRequest)
            .addTo(disposables)

        // Raw inputs and selections are re-posted as AnswerChange events, the only events the
        // answer scan consumes.
        uiEventStream.events()
            .filter { it is ContactCallRequestUiEvent.AnswerInput }
            .map { it as ContactCallRequestUiEvent.AnswerInput }
            .subscribeBy(onNext = {
                uiEventStream.post(ContactCallRequestUiEvent.AnswerChange.Input(it.questionId, it.value))
            })
            .addTo(disposables)

        uiEventStream.events()
            .filter { it is ContactCallRequestUiEvent.AnswerSelect }
            .map { it as ContactCallRequestUiEvent.AnswerSelect }
            .subscribeBy(onNext = {
                uiEventStream.post(ContactCallRequestUiEvent.AnswerChange.Select(it.questionId, it.value))
            })
            .addTo(disposables)

        uiEventStream.events()
            .filter { it is ContactCallRequestUiEvent.AddDocumentClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                navigationStream.postEvent(NavigationEvent.dialog(pickDocumentMethodDialog))
            })
            .addTo(disposables)

        val methodPicks = uiEventStream.events()
            .filter { it is ContactCallRequestUiEvent.DocumentMethodPicked }
            .map { it as ContactCallRequestUiEvent.DocumentMethodPicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
        // Unthrottled on purpose, so the question id comes from the most recent click even when
        // its dialog was suppressed by the throttle above.
        val documentClicks = uiEventStream.events()
            .filter { it is ContactCallRequestUiEvent.AddDocumentClick }
            .map { it as ContactCallRequestUiEvent.AddDocumentClick }
        // A method pick is ignored until both a document click and an answer have been seen.
        methodPicks.withLatestFrom(documentClicks, answerStream)
            .subscribeBy(onNext = { (method, documentClick, answer) ->
                pickDocument(
                    method is ContactCallRequestUiEvent.DocumentMethodPicked.Camera,
                    method is ContactCallRequestUiEvent.DocumentMethodPicked.Gallery,
                    answer.findFileQuestion(documentClick.item.questionId),
                )
            })
            .addTo(disposables)

        uiEventStream.events()
            .filter { it is ContactCallRequestUiEvent.DeleteFileClick }
            .map { it as ContactCallRequestUiEvent.DeleteFileClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(answerStream)
            .subscribeBy(onNext = { (event, answer) ->
                val file = answer.findFileQuestion(event.item.questionId)
                if (file != null) {
                    // The removal goes through the answer scan like any other change, keyed by the
                    // file's id.
                    uiEventStream.post(
                        ContactCallRequestUiEvent.AnswerChange.FileChange(file, removedFileId = event.item.id)
                    )
                }
            })
            .addTo(disposables)
    }

    // Tracks whether the phone number was changed and which offered slots were selected
    private fun trackRequest(answer: ContactCallRequestAnswer) {
        var slots: List<ContactCallRequest.Answer.Availability.AvailabilitySlot> = emptyList()
        var phoneNumber = ""
        for (request in answer.page.requests) {
            if (request.answer is ContactCallRequest.Answer.Phone) {
                phoneNumber = (request.answer as ContactCallRequest.Answer.Phone).phoneNumber
                continue
            }
            if (request.answer is ContactCallRequest.Answer.Availability) {
                slots = (request.answer as ContactCallRequest.Answer.Availability).slots
            }
        }
        // Compares with the number the page was pre-filled with. With no phone answer, null
        // differs from that String, so this counts as changed.
        val phoneChanged = answer.answers.values
            .firstOrNull { it is ContactCallRequestQuestionAnswer.Phone }
            ?.phone != phoneNumber
        // Keeps the offered slots whose id was selected, in offered order; selected ids not on
        // offer are ignored. Only the last availability request's slots are considered.
        val selectedSlots = slots.filter { slot ->
            answer.answers.values
                .firstOrNull { it is ContactCallRequestQuestionAnswer.Availability }
                ?.slotIds
                ?.contains(slot.id) == true
        }
        tracker.trackCallRequestSent(phoneChanged, selectedSlots)
    }

    companion object
}
