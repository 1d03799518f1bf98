/*
 * Holds the state of the contact escalation page: form events posted to uiEventStream are folded
 * into a ContactMessagePage, and that page is turned into the page's cells. Picker and send events
 * start side effects. A pick runs document capture and posts the chosen file back as an
 * AddFileEvent. A send uploads every selected file and then submits the message through
 * contactEndUseCase. The send button's state combines the page with the base class state stream,
 * which also drives the sticky call to action.
 */
package app.contact2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.callbacks.DocumentPickContract
import app.contact2.ContactMessageSectionFactory.ContactMessageSection
import app.contact3.ContactMethodListener
import app.jalvevex.events.EventRelay
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.chat.ContactMessagePage
import com.soldania.core.data.model.chat.ContactMessageRequest
import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.ChatbotTracker
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import common.state.reporting.LoadingStateReporter
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import contactui.ContactMessageEvent
import contactui.ContactMessageEvent.FormEvent
import contactui.ContactMessageEvent.FormEvent.AddFileEvent
import contactui.ContactMessageEvent.FormEvent.RemoveFileEvent
import contactui.ContactMessageEvent.FormEvent.TextEvent
import contactui.ContactMessageEvent.PickEvent
import app.functional.BooleanFunctions
import document.DocumentCaptureAction
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.merge
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.extensions.toLiveData
import rx.extensions.disposableConsumer as DisposableConsumer
import contactend.ContactEndUseCase
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * ViewModel for the contact escalation message page.
 *
 * This ViewModel owns:
 * - UI state (SubmitUiModel)
 * - Form state (text + selected files)
 * - The cells of the page and its sticky call to action
 * - All imperative actions: send escalation, pick document, upload file, navigate
 */
class ContactEscalationViewModel(
    savedStateHandle: SavedStateHandle,
    uiUiEventStreamFactory: EventRelay.Factory,
    private val headsUpStream: UserMessenger,
    private val pageBuilder: ContactMessageSectionFactory,
    private val pickDocumentMethodDialog: PickDocumentMethodDialog,
    private val pickDocumentUseCase: DocumentCaptureAction,
    private val uploadFileUseCase: DocumentPickContract,
    private val navigationStream: NavigationStream,
    private val tracker: ContactTracker,
    private val chatTracker: ChatbotTracker,
    private val navigator: ContactMethodListener,
    private val contactEndUseCase: ContactEndUseCase,
) : StateViewModel(
    initialState = SubmitUiModel(12583936),
) {

    // Navigation arguments read from the saved state.
    private val args = ContactMessageFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val chatbotSession = args.hasBypassedChatbot

    /**
     * Lazy, so sectionsStream, declared further down, is read only on first access, after
     * construction has set it; an eager initializer would read it before it is assigned. The
     * mediator branch runs only if initialValue is non-null.
     */
    val sectionsLiveData: LiveData<List<*>> by lazy(mode = LazyThreadSafetyMode.NONE) {
        val initialValue: List<*>? = null
        val source = sectionsStream.toLiveData()
        // Seeds the LiveData with the initial value when one is given.
        if (initialValue != null) {
            val mediator = MediatorLiveData<List<*>>()
            mediator.setValue(initialValue)
            mediator.addSource(source) { mediator.setValue(it) }
            mediator
        } else {
            source
        }
    }

    val cellsLiveData: LiveData<Optional<*>> by lazy(mode = LazyThreadSafetyMode.NONE) {
        val initialValue: Optional<*>? = null
        // Each new SubmitUiModel rebuilds the sticky call to action through StickyCtaCellMapper,
        // wrapped in an Optional.
        val source = stateStream().map(StickyCtaCellMapper(this)).toLiveData()
        // Seeds the LiveData with the initial value when one is given.
        if (initialValue != null) {
            val mediator = MediatorLiveData<Optional<*>>()
            mediator.setValue(initialValue)
            mediator.addSource(source) { mediator.setValue(it) }
            mediator
        } else {
            source
        }
    }

    val uiEventStream = uiUiEventStreamFactory.create()

    /**
     * Keeps only FormEvents and folds them over an empty seed page on one single-thread scheduler,
     * so reductions run one at a time. For example, AddFileEvent(a) and then TextEvent("Hi") emit
     * the seed, then ({a}, ""), then ({a}, "Hi"). replay(1) gives late subscribers the current
     * page. autoConnect(1) connects on the first subscriber and adds the connection's disposable
     * to disposables.
     */
    private val pageStream = uiEventStream.events
        .filter(ReducerEventFilter)
        .map(ReducerEventCaster)
        .observeOn(Schedulers.single())
        .scan(ContactMessagePage(existingFileSet = emptySet(), headline = ""), PageReducer)
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .autoConnect(1, DisposableConsumer(disposables))

    /**
     * distinctUntilChanged drops a section list equal to the previous one, so an identical rebuild
     * does not reach the LiveData.
     */
    private val sectionsStream = pageStream
        .map(object : Function<ContactMessagePage, List<*>> {
            override fun apply(page: ContactMessagePage): List<*> {
                return buildSections(page)
            }
        })
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, DisposableConsumer(disposables))

    init {
        // pageStream is initialized before this block runs, so bindSendEnabled's subscription is
        // the one that connects it.
        bindSendEnabled()
        bindUiEvents()
        tracker.trackContactOpen()
    }

    private fun bindSendEnabled() {
        val hasHeadline = pageStream.map(HeadlineNotBlankMapper)
        val notSending = stateStream().map(IdleStateMapper)
        // combineLatest emits only after both sources have emitted at least once. After that it
        // re-evaluates on every page change and every state change. The two flags are merged by
        // BooleanFunctions.combine.
        val combined = Observable.combineLatest(
            hasHeadline,
            notSending,
            FunctionCombiner(BooleanFunctions.combine::apply),
        )
        bindState(combined, 512)
    }

    /**
     * Send escalation message.
     */
    private fun sendMessage(headline: String, fileList: Set<FileData>) {
        // Tracks the set of ids of the selected files before any upload starts.
        tracker.trackContactTopics(fileList.map { it.id }.toSet())

        val uploads = fileList.map { file ->
            uploadFileUseCase(DocumentPickContract.DocumentPickParams(file = file))
        }

        // toList waits for every upload to finish, so the message is sent once, with all results.
        // With an empty file set, merge completes at once and toList emits an empty list, so the
        // message is sent with no files. If any upload fails, the whole stream errors and
        // contactEndUseCase is never called.
        val stream = uploads
            .merge()
            .toList()
            .toObservable()
            .switchMap(
                object : Function<List<Any>, ObservableSource<Unit>> {
                    override fun apply(uploadFileList: List<Any>): ObservableSource<Unit> {
                        return contactEndUseCase(
                            ContactMessageRequest(
                                contactMethod = ContactMethod.ContactMethodType.MESSAGE,
                                message = headline,
                                fileList = uploadFileList.filterIsInstance<FileData>(),
                                hasBypassedChatbot = chatbotSession,
                            )
                        )
                    }
                }
            )

        // The error path posts a global error message. A successful result goes to
        // onEscalationComplete.
        trackLoading(stream)
            .subscribeBy(headsUpStream::postErrorGlobalMessage) { onEscalationComplete(it) }
            .addTo(disposables)
    }

    /**
     * Camera events arrive as (true, false), gallery events as (false, true), and any other
     * PickEvent as (false, false). DocumentPickerMethod.fromFlags turns these flags into the
     * picker method.
     */
    private fun onPickDocumentRequested(fromCamera: Boolean, fromGallery: Boolean) {
        val params = DocumentCaptureAction.Params(
            method = DocumentPickerMethod.fromFlags(fromCamera, fromGallery),
            docCaptureCameraConfig = DocCaptureCameraConfig(
                instructions = DocCaptureInstruction(
                    description = "",
                    list = listOf(
                        DocCaptureInstruction.InstructionType.READABLE,
                        DocCaptureInstruction.InstructionType.BLUR,
                    ),
                )
            ),
        )

        // The capture result is a path. It is wrapped as LocalFileData and fed back into
        // uiEventStream, where PageReducer adds it to the file set.
        pickDocumentUseCase(params)
            .map(LocalFileMapper)
            .subscribeBy(headsUpStream::postErrorGlobalMessage) { onLocalFileSelected(it) }
            .addTo(disposables)
    }

    private fun onLocalFileSelected(it: LocalFileData) =
        uiEventStream.post(AddFileEvent(file = it))

    private fun onEscalationComplete(it: Unit) {
        // The session-expire event is tracked only when the hasBypassedChatbot argument is false.
        if (!chatbotSession) {
            chatTracker.trackSessionExpire(ChatbotTracker.SessionExpireOrigin.ESCALATION)
        }
        navigator.onSendEnabledChanged(true)
    }

    private fun buildSections(page: ContactMessagePage): List<*> {
        // Runs populateSections inside the factory's builder, whose receiver is the
        // ContactMessageSection the cells are added to.
        return pageBuilder.build { populateSections(page, this) }
    }

    /**
     * Cells are added in this order: title, the headline field prefilled with the current text,
     * the raw file section, then the help-center info bloc.
     */
    private fun populateSections(
        page: ContactMessagePage,
        sectionBuilder: ContactMessageSection,
    ) {
        sectionBuilder.createTitleCell()
        sectionBuilder.createMultiLineField(page.headline)

        sectionBuilder.section(
            sectionType = SectionType.RAW,
            header = null,
        ) {
            populateFileSection(page, this)
        }

        sectionBuilder.blocInfoSection {
            populateInfoSection(this as ContactMessageSection)
        }
    }

    private fun populateInfoSection(sectionBuilder: ContactMessageSection) {
        // The help-center bloc receives the sla navigation argument.
        sectionBuilder.createHelpCenterBloc(args.sla)
    }

    private fun populateFileSection(page: ContactMessagePage, sectionBuilder: ContactMessageSection) {
        // Row indexes follow the iteration order of the file set. Each rebuild renumbers the rows
        // from 0.
        for ((index, file) in page.existingFileSet.withIndex()) {
            sectionBuilder.createFileRow(index, file)
        }
        // The row cell comes after all file rows, so it is always last in the section, even when
        // the set is empty.
        sectionBuilder.createRowCell()
    }

    /**
     * Each subscription uses throttleFirst, which keeps the first event and ignores the same kind
     * of event for the next 500 ms. This stops double taps from opening two dialogs, starting two
     * captures or sending twice.
     */
    private fun bindUiEvents() {
        // Picker events.
        uiEventStream.events
            .filter(ShowPickerFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy { onShowPicker(it as ContactMessageEvent) }
            .addTo(disposables)

        uiEventStream.events
            .filter(PickerEventFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(event: Any) {
                    if (event is PickEvent) {
                        onPickDocumentRequested(
                            fromCamera = event is PickEvent.Camera,
                            fromGallery = event is PickEvent.Gallery,
                        )
                    }
                }
            })
            .addTo(disposables)

        // Send event.
        uiEventStream.events
            .filter(SendEventFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream, PageSelector)
            .subscribeBy { onSendPage(it) }
            .addTo(disposables)
    }

    /**
     * Shows pickDocumentMethodDialog through the navigation stream. The event's contents are not
     * used.
     */
    private fun onShowPicker(it: ContactMessageEvent) =
        navigationStream
            .postEvent(NavigationEvent.dialog(pickDocumentMethodDialog))

    private fun onSendPage(page: ContactMessagePage) {
        // The destructuring is positional, so it depends on ContactMessagePage declaring
        // existingFileSet first and headline second.
        val (fileSet, headline) = page
        sendMessage(headline = headline, fileList = fileSet)
    }

    private object PageReducer : BiFunction<ContactMessagePage, FormEvent, ContactMessagePage> {
        /**
         * Set arithmetic makes adding a file that is already present, or removing one that is
         * absent, return an equal page. TextEvent replaces the headline and leaves the files
         * unchanged.
         */
        override fun apply(initialPage: ContactMessagePage, event: FormEvent): ContactMessagePage {
            return when (event) {
                is RemoveFileEvent -> initialPage.copy(
                    existingFileSet = initialPage.existingFileSet - event.file
                )

                is AddFileEvent -> initialPage.copy(
                    existingFileSet = initialPage.existingFileSet + event.file
                )

                is TextEvent -> initialPage.copy(headline = event.text)
            }
        }
    }

    private object LocalFileMapper : Function<String, LocalFileData> {
        override fun apply(path: String): LocalFileData = LocalFileData(path)
    }

    private object HeadlineNotBlankMapper : Function<ContactMessagePage, Boolean> {
        /**
         * A headline of only whitespace counts as blank, so it yields false.
         */
        override fun apply(it: ContactMessagePage): Boolean = !it.headline.isBlank()
    }

    /**
     * Sending counts as possible only while the state is not loading.
     */
    private object IdleStateMapper : Function<SubmitUiModel, Boolean> {
        override fun apply(it: SubmitUiModel): Boolean = !it.isLoading
    }

    /**
     * Wraps a Kotlin function so that combineLatest can take it as an RxJava BiFunction.
     */
    private class FunctionCombiner(
        private val function: (Boolean, Boolean) -> Boolean,
    ) : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(t: Boolean, u: Boolean): Boolean {
            return function.invoke(t, u)
        }
    }

    private object ReducerEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = it is FormEvent
    }

    private object ReducerEventCaster : Function<Any, FormEvent> {
        /**
         * The cast is safe only because ReducerEventFilter runs first in pageStream.
         */
        override fun apply(it: Any): FormEvent = it as FormEvent
    }

    private class StickyCtaCellMapper(
        private val owner: ContactEscalationViewModel,
    ) : Function<SubmitUiModel, Optional<*>> {

        override fun apply(state: SubmitUiModel): Optional<*> {
            // Optional.of and the !! both throw if buildCell yields null.
            return Optional.of(
                owner.pageBuilder.buildCell { StickyCtaCellBuilder(state)(this as ContactMessageSection) }!!
            )
        }

        private class StickyCtaCellBuilder(
            private val state: SubmitUiModel,
        ) : (ContactMessageSection) -> StickyCtaStemCell {
            /**
             * enabled needs isCtaEnabled to be true and isLoading to be false. For example,
             * isCtaEnabled=true with isLoading=true gives enabled=false. clickable takes its value
             * directly from isLoading.
             */
            override fun invoke(buildCta: ContactMessageSection): StickyCtaStemCell = buildCta
                .createStickyCta(
                    enabled = state.isCtaEnabled && !state.isLoading,
                    clickable = state.isLoading,
                )
        }
    }

    private object ShowPickerFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = it is ContactMessageEvent.ShowPickerEvent
    }

    private object PickerEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = it is PickEvent
    }

    private object SendEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = it is ContactMessageEvent.SendEvent
    }

    /**
     * Used by withLatestFrom. It ignores the send event and returns only the latest page.
     */
    private object PageSelector : BiFunction<Any, ContactMessagePage, ContactMessagePage> {
        override fun apply(any: Any, page: ContactMessagePage): ContactMessagePage = page
    }
}
