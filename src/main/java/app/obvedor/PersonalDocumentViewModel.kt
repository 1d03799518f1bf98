/*
 * Turns UI events and document loads into LiveData state for a personal document page. Refresh
 * events, plus one issued at start, trigger a load from DocumentDataSource on the io scheduler. A
 * section tap or close chooses a section, which is matched against the latest page. The page, the
 * selection and the loading state from stateStream() are combined into rows by
 * PersonalDocumentCellFactory. Each shared stream is replayed and connects on its first
 * subscriber, handing its connection to disposables. bindEvents and the invalidation subscription
 * turn taps on documents, share, delete and submit into navigator, tracker and handler calls.
 */
package app.obvedor

import androidx.lifecycle.LiveData
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import datasource.DocumentDataSource
import app.zaldavan.DocumentNavigator
import app.extensions.toLiveData
import format.LoggedMapper
import app.ids.DocumentNavigationHandler
import kotlin.jvm.optionals.getOrNull as unwrap
import app.obvedor.PersonalDocumentCellFactory.PersonalDocumentRows
import app.obvedor.events.PersonalDocumentEvent
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import io.reactivex.rxjava3.schedulers.Schedulers
import app.jalvevex.events.EventRelay as EventSink
import app.jalvevex.events.DocumentsUploadedEvent as Invalidation
import com.soldania.core.data.model.document.personal.PersonalDocument
import com.soldania.core.data.model.document.personal.PersonalDocumentPage
import com.soldania.core.data.model.document.personal.PersonalDocumentPageSection
import com.soldania.feature.analytics.feature.DocumentTracker
import com.soldania.uikit.model.SectionType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit

class PersonalDocumentViewModel(
    uiEventStreamFactory: EventSink.Factory,
    documentDataSource: DocumentDataSource,
    appEventStream: EventSink,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: PersonalDocumentCellFactory,
    private val navigator: DocumentNavigator,
    private val uiEventHelper: DocumentNavigationHandler,
    private val documentTracker: DocumentTracker
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * These are lazy because they read streams declared further down; a plain initializer would
     * run before those fields are set and would read null. NONE skips locking, so first access
     * must happen on one thread.
     */
    val pageState by lazy(LazyThreadSafetyMode.NONE) { pageStateLiveDataProvider() }
    val sectionId: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) { sectionIdLiveDataProvider() }
    val sectionName: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) { sectionNameLiveDataProvider() }

    /**
     * throttleFirst passes one Refresh and drops the rest for 500 ms. switchMap drops a load still
     * running when a new Refresh arrives. replay(1) gives late subscribers the last page.
     */
    private val documentPageStream: Observable<PersonalDocumentPage> =
        uiEventStream.events
            .filter(RefreshEventFilter)
            .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Only throttled Refresh events reach this update. The Refresh added by
                // startWithItem enters below doOnNext, so the first load never submits it.
                submitUpdate(StateUpdate(SubmitUiModel(8), true))
            }
            .startWithItem(PersonalDocumentEvent.Refresh)
            .observeOn(Schedulers.io())
            .switchMap(DocumentSourceLoader(documentDataSource))
            .reportContentLoadingState(12, errorMessageMapper = errorMessageMapper)
            // After a failure, loading starts again once a retry event arrives
            .retryWhen(ErrorRetryMapper(uiEventStream.events))
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    val isSectionPresentLive: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { sectionPresenceLiveDataProvider() }

    /**
     * combineLatest emits only once a page has loaded and a tap or close has arrived;
     * startWithEmptyOptional covers the time before that. Each reloaded page also re-emits with
     * the last tap or close, so a shown section follows reloads.
     */
    private val selectedSectionStream: Observable<Optional<PersonalDocumentPageSection>> =
        Observable.combineLatest(
            documentPageStream,
            Observable.merge(
                uiEventStream.events
                    .filter(SectionTapEventFilter)
                    .map(SectionTapCaster)
                    .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                    .map(SelectedSectionMapper),
                uiEventStream.events
                    .filter(CloseSectionEventFilter)
                    .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                    .map(EmptyOptionalMapper)
            ),
            SectionMatcher
        )
            .subscribeOn(Schedulers.io())
            .startWithEmptyOptional()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * The page side starts empty, so a loading indicator can be built before the first load ends.
     * distinctUntilChanged drops a built state equal to the one before it.
     */
    private val pageStateStream =
        Observable.combineLatest(
            documentPageStream.mapToOptional().startWithEmptyOptional(),
            selectedSectionStream,
            stateStream(),
            Function3 { pageStateVal: Optional<PersonalDocumentPage>,
                        selectedVal: Optional<PersonalDocumentPageSection>,
                        loadingStateVal: SubmitUiModel ->
                buildPageState(
                    documentPageOptional = pageStateVal,
                    displayedSectionOptional = selectedVal,
                    state = loadingStateVal
                )
            }
        )
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    init {
        // The subscriptions in bindEvents are the first to subscribe to selectedSectionStream,
        // which connects it and, through it, documentPageStream. So the first load starts here,
        // during construction.
        bindEvents()

        // An app-wide invalidation reloads the documents
        appEventStream.events
            .filter(AppEventFilter)
            .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .subscribe { uiEvent ->
                when (uiEvent) {
                    is Invalidation -> {
                        // The invalidation goes through uiEventStream, not straight to the loader.
                        // It meets the same Refresh throttle and loading update as a user refresh.
                        uiEventStream.onNext(PersonalDocumentEvent.Refresh)
                    }
                }
            }
            .addTo(disposables)

        // Runs once for each ViewModel instance, when it is constructed.
        documentTracker.trackDocumentDone()
    }

    private fun buildPageState(
        documentPageOptional: Optional<PersonalDocumentPage>,
        displayedSectionOptional: Optional<PersonalDocumentPageSection>,
        state: SubmitUiModel
    ) = pageBuilder.build {
        buildPageContent(state, documentPageOptional, displayedSectionOptional)
    }

    /**
     * with makes type and this refer to the document. The handler gets the document together with
     * disposables.
     */
    private fun onDocumentOpened(document: PersonalDocument) = with(document) {
        documentTracker.trackDocumentType(type)
        uiEventHelper.handlePersonalDocument(this, disposables)
    }

    private fun PersonalDocumentRows.buildPageContent(
        state: SubmitUiModel,
        documentPageOptional: Optional<PersonalDocumentPage>,
        displayedSectionOptional: Optional<PersonalDocumentPageSection>
    ) {
        // Branch order sets priority. A loading error shows its message even while a page is
        // present. Loading, or having no page yet, shows the indicator. Only a loaded page with no
        // error reaches the content.
        when {
            state.hasContentLoadingError -> {
                createMessageState(state.contentLoadingErrorMessage)
            }
            state.isLoading || documentPageOptional.isAbsent() -> {
                createDefaultIndicator()
            }
            else -> {
                // An open section replaces the whole page: it shows only that section's documents
                // and the footer, with no bloc info or other sections.
                if (displayedSectionOptional.isPresent) {
                    addSectionItems {
                        buildPersonalDocumentSection(displayedSectionOptional)
                    }
                    addFooter()
                } else {
                    // get() cannot throw here, because the absent case was taken by the branch
                    // above.
                    val page = documentPageOptional.get()
                    val sectionHeaders = page.sections.filter { it.isGrouped }
                    blocInfoSection {
                        (this as PersonalDocumentRows).buildBlocInfoSection(page)
                    }
                    // The index counts only sections that are not grouped. For sections [G
                    // (grouped), A, B], A gets index 0 and lists G's row after its own documents.
                    // A page with only grouped sections shows no section rows.
                    page.sections.filter { !it.isGrouped }.forEachIndexed { index, section ->
                        buildSection(
                            titleCell = sectionTitleCell(section.sectionTitle),
                            sectionType = SectionType.RAW,
                        ) {
                            (this as PersonalDocumentRows).buildSectionBody(
                                section = section,
                                sectionIndex = index,
                                sectionsWithHeaders = sectionHeaders
                            )
                        }
                    }
                    addFooter()
                }
            }
        }
    }

    private fun PersonalDocumentRows.buildBlocInfoSection(page: PersonalDocumentPage) {
        // A page with no blocInfo adds nothing to the bloc info section.
        page.blocInfo?.let {
            blocInfoCell(it)
        }
    }

    private fun PersonalDocumentRows.buildPersonalDocumentSection(
        optional: Optional<PersonalDocumentPageSection>
    ) {
        // This is called only from the branch where the optional is present, so get() returns the
        // section.
        optional.get().sectionContent.forEach { pd ->
            documentStatusRow(pd)
        }
    }

    private fun PersonalDocumentRows.buildSectionBody(
        section: PersonalDocumentPageSection,
        sectionIndex: Int,
        sectionsWithHeaders: List<PersonalDocumentPageSection>
    ) {
        // Each document in the section becomes one documentRow, in list order.
        section.sectionContent.forEach { pd ->
            documentRow(
                document = pd
            )
        }
        // The grouped sections are listed under the first section only
        if (sectionIndex == 0) {
            sectionsWithHeaders.forEach { sec ->
                sectionRow(
                    section = sec
                )
            }
        }
    }

    private fun bindEvents() {
        // withLatestFrom pairs each Submit with the current selection. The replay and the starting
        // empty value mean there is always a value to take.
        uiEventStream.events
            .filter(SubmitEventFilter)
            .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectedSectionStream, DisplayedSectionSelector)
            .subscribeBy(onNext = { onDisplayingChanged(it) })
            .addTo(disposables)

        // selectionEvent is not shared. Each of the three subscriptions below runs its own filter
        // and throttle chain, so each throttles on its own.
        val selectionEvent = uiEventStream.events
            .filter(DocumentOpenEventFilter)
            .map(DocumentOpenEventCaster)
            .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
        selectionEvent
            .subscribeBy(onNext = { handleSelectionEvent(it) })
            .addTo(disposables)

        val shareEvent = uiEventStream.events
            .filter(ShareEventFilter)
            .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
        // withLatestFrom drops a share that comes before any Action. Otherwise it sends the latest
        // Action this subscription has seen, not the share event.
        shareEvent
            .withLatestFrom(selectionEvent) { _, action -> action }
            .subscribeBy(onNext = { handleDocumentShare(it) })
            .addTo(disposables)

        // Delete is paired with the latest Action in the same way, and the handler opens that
        // Action's nested document.
        uiEventStream.events
            .filter(DeleteEventFilter)
            .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectionEvent) { _, action -> action }
            .subscribeBy(onNext = { handleDocumentAction(it) })
            .addTo(disposables)
    }

    private fun sectionIdLiveDataProvider() = selectedSectionStream
        .map(SectionIdMapper)
        .toLiveData()

    private fun sectionNameLiveDataProvider() = selectedSectionStream
        .map(SectionNameMapper)
        .toLiveData()

    /**
     * With a section shown, setLoading gets false; with none, it gets true. The back tracking runs
     * on every Submit.
     */
    private fun onDisplayingChanged(isDisplayingSection: Boolean) {
        documentTracker.trackDocumentBack()
        navigator.setLoading(!isDisplayingSection)
    }

    private fun handleSelectionEvent(event: PersonalDocumentEvent.Action) {
        onDocumentOpened(event.document)
    }

    private fun handleDocumentShare(event: PersonalDocumentEvent.Action) = with(event) {
        // Uses only the document's type from the chosen Action.
        uiEventHelper.startDocCapture(document.type, disposables)
    }

    private fun handleDocumentAction(event: PersonalDocumentEvent.Action) {
        with(event) {
            // If the Action's document has no nested document, the method returns and nothing is
            // opened.
            uiEventHelper.openDocument(
                document = document.document ?: return,
                disposable = disposables
            )
        }
    }

    private fun pageStateLiveDataProvider() = pageStateStream
        .toLiveData()

    private fun sectionPresenceLiveDataProvider() = selectedSectionStream
        .map(IsPresentMapper)
        .toLiveData()

    private class DocumentSourceLoader(
        private val documentDataSource: DocumentDataSource
    ) : Function<Any, ObservableSource<PersonalDocumentPage>> {

        // The trigger is ignored. Each call starts a new getPersonalDocumentPages() stream, and
        // cast fails the stream with ClassCastException for any item that is not a
        // PersonalDocumentPage.
        override fun apply(it: Any): ObservableSource<PersonalDocumentPage> = documentDataSource
            .getPersonalDocumentPages().cast(PersonalDocumentPage::class.java)
    }

    object AppEventFilter : Predicate<Any> {

        override fun test(it: Any) = it is Invalidation
    }

    object RefreshEventFilter : Predicate<Any> {

        override fun test(it: Any) = it is PersonalDocumentEvent.Refresh
    }

    /**
     * Each error is turned, through flatMap, into the stream of later Retry events. Every Retry
     * emitted resubscribes the upstream, which includes startWithItem, so loading starts right
     * away.
     */
    class ErrorRetryMapper(
        private val events: Observable<Any>
    ) : Function<Observable<Throwable>, ObservableSource<Any>> {

        override fun apply(
            errors: Observable<Throwable>
        ): ObservableSource<Any> = errors
            .flatMap(RetryErrorMapper(events))
    }

    class RetryErrorMapper(
        private val events: Observable<Any>
    ) : Function<Throwable, ObservableSource<Any>> {

        /**
         * The error value is not used. Only the arrival of a Retry event matters.
         */
        override fun apply(
            ignored: Throwable
        ): ObservableSource<Any> = events
            .filter(RetryEventFilter)
    }

    object RetryEventFilter : Predicate<Any> {

        override fun test(
            event: Any
        ) = event is PersonalDocumentEvent.Retry
    }

    object SectionTapEventFilter : Predicate<Any> {

        override fun test(it: Any) = it is PersonalDocumentEvent.SectionTap
    }

    object SectionTapCaster : Function<Any, PersonalDocumentEvent.SectionTap> {

        override fun apply(it: Any) = it as PersonalDocumentEvent.SectionTap
    }

    object CloseSectionEventFilter : Predicate<Any> {

        override fun test(it: Any) = it is PersonalDocumentEvent.CloseSection
    }

    object ShareEventFilter : Predicate<Any> {

        override fun test(it: Any) = it is PersonalDocumentEvent.ShareRequest
    }

    object DeleteEventFilter : Predicate<Any> {

        override fun test(it: Any) = it is PersonalDocumentEvent.Delete
    }

    object SubmitEventFilter : Predicate<Any> {

        override fun test(it: Any) = it is PersonalDocumentEvent.Submit
    }

    object DisplayedSectionSelector : BiFunction<Any, Optional<PersonalDocumentPageSection>, Boolean> {

        /**
         * The Submit event is ignored. Only whether a section is selected is passed on.
         */
        override fun apply(
            ignored: Any,
            displayedSection: Optional<PersonalDocumentPageSection>
        ) = displayedSection.isPresent
    }

    object DocumentOpenEventFilter : Predicate<Any> {

        override fun test(it: Any) = it is PersonalDocumentEvent.Action
    }

    object DocumentOpenEventCaster : Function<Any, PersonalDocumentEvent.Action> {

        override fun apply(it: Any) = it as PersonalDocumentEvent.Action
    }

    object IsPresentMapper :
        Function<Optional<PersonalDocumentPageSection>, Boolean> {

        override fun apply(
            it: Optional<PersonalDocumentPageSection>
        ) = it.isPresent
    }

    object SelectedSectionMapper :
        Function<PersonalDocumentEvent.SectionTap, Optional<PersonalDocumentPageSection>> {

        override fun apply(
            it: PersonalDocumentEvent.SectionTap
        ): Optional<PersonalDocumentPageSection> = Optional.of(it.section)
    }

    /**
     * A close always clears the selection, whatever section was open.
     */
    object EmptyOptionalMapper : Function<Any, Optional<PersonalDocumentPageSection>> {

        override fun apply(
            it: Any
        ): Optional<PersonalDocumentPageSection> = Optional.empty()
    }

    // Replaces the displayed section by its current version from the page, if there is one
    object SectionMatcher :
        BiFunction<PersonalDocumentPage, Optional<PersonalDocumentPageSection>, Optional<PersonalDocumentPageSection>> {

        override fun apply(
            page: PersonalDocumentPage,
            sectionOptional: Optional<PersonalDocumentPageSection>
        ): Optional<PersonalDocumentPageSection> = if (!sectionOptional.isPresent) {
            Optional.empty()
        } else {
            val sectionTap = sectionOptional.get()
            // Matching is by id. If a tapped section with id x has new documents after a reload,
            // the reloaded version is emitted. If the reload has no id x, the tapped copy is kept.
            val section = page.sections
                .find { it.id == sectionTap.id }
                ?: sectionTap
            Optional.of(section)
        }
    }

    object SectionIdMapper :
        Function<Optional<PersonalDocumentPageSection>, String> {

        /**
         * With no selection, the LiveData gets an empty string rather than null. SectionNameMapper
         * does the same for the title.
         */
        override fun apply(
            it: Optional<PersonalDocumentPageSection>
        ) = it.unwrap()?.id.orEmpty()
    }

    object SectionNameMapper :
        Function<Optional<PersonalDocumentPageSection>, String> {

        override fun apply(
            it: Optional<PersonalDocumentPageSection>
        ) = it.unwrap()?.sectionTitle.orEmpty()
    }

    companion object {

        /**
         * One window shared by every throttleFirst in this class. An event within 500 ms of the
         * last one let through on the same chain is dropped.
         */
        private const val CLICK_DEBOUNCE_MS = 500L
    }
}
