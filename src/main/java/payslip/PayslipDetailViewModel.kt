/*
 * Loads one payslip detail page for the payslip id in the saved arguments, turns it and the
 * loading state into a list of UI cells, and handles taps by tracking them and opening dialogs,
 * previews, URLs or file downloads. pageStream loads at start and again on each Refresh action. It
 * replays the last page to stateStream and to the click streams, which use withLatestFrom so each
 * tap acts on the newest page. stateStream pairs the optional page with the base state and
 * rebuilds every cell through pageBuilder, and both streams reach the view as LiveData. The tap
 * handlers are subscribed in bindStreams at the end of init, after both streams exist.
 */
package payslip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.callbacks.FileSaveContract
import app.labels.LabelProvider
import app.payslip.action.DocumentAction as DetailAction
import app.feature.base.BaseMarker
import app.extensions.toLiveData
import app.jalvevex.events.EventRelay
import feedback.message.UserMessenger
import format.LoggedMapper
import timber.log.Timber
import common.state.reporting.StateViewModel
import common.state.reporting.StateUpdate
import common.state.reporting.SubmitUiModel
import presentation.usecase.FlowListHolder
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.disposableConsumer
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.payslip.detail.PayslipDetailPage
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocument
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocumentSection
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.PayslipTracker
import com.soldania.feature.payslip.android.dialog.PayslipDetailDocumentPickerDialog
import com.soldania.feature.payslip.android.dialog.PayslipDetailDownloadDocumentDialog
import com.soldania.feature.preview.model.DocPreviewAction
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * getPayslipDetailPageUseCase is called with the payslip id, and its result is cast to an
 * Observable of PayslipDetailPage. downloadFileUseCase is called once per file, giving one
 * observable for each download.
 */
internal class PayslipDetailViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val headsUpStream: UserMessenger,
    private val getPayslipDetailPageUseCase: BaseMarker,
    private val downloadFileUseCase: FileSaveContract,
    private val pageBuilder: PayslipDetailSections,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val downloadDialogFactory: PayslipDetailDownloadDocumentDialog.Factory,
    private val pickerDialogFactory: PayslipDetailDocumentPickerDialog.Factory,
    private val textSource: LabelProvider,
    private val payslipTracker: PayslipTracker,
    private val tutorialShouldShowModalUseCase: FlowListHolder
) : StateViewModel() {

    /**
     * Use the saved state arguments to configure the view model
     */
    private val savedState = PayslipDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Subjects, Streams and Observables
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()
    /**
     * The lazy delegate defers reading stateStream, which is declared after this property and only
     * assigned in init. LazyThreadSafetyMode.NONE means the first read must not race across
     * threads.
     */
    val stateLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { stateStream.asLiveData() }
    /**
     * Emits the title of each loaded page through PageKeyMapper. It is empty until the first page
     * arrives, and it changes again on each reload.
     */
    val titleLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        pageStream.map(PageKeyMapper).asLiveData()
    }

    /**
     * Assigned once in init. replay(1).autoConnect(1) connects the upstream on the first
     * subscriber, keeps the connection in disposables and hands the last page to each later
     * subscriber.
     */
    private val pageStream: Observable<PayslipDetailPage>
    /**
     * Same sharing as pageStream: one upstream, with the last cell list replayed to late
     * observers.
     */
    private val stateStream: Observable<List<Any>>

    /**
     * The order matters: pageStream must be built before stateStream and bindStreams, because both
     * subscribe to it.
     */
    init {

        // Load the page on start and on every refresh event.
        pageStream = uiEventStream.events.ofType(DetailAction::class.java)
            .filter(ContentEventFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .startWithItem(DetailAction.Refresh)
            .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
            .switchMap { (getPayslipDetailPageUseCase(savedState.payslipId) as Observable<*>).cast(PayslipDetailPage::class.java) }
            .map {
                // This runs as a side effect for every loaded page, reloads included, so each
                // Refresh starts another modal check. The page itself passes through unchanged.
                showWorkerEngagementDialog()
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(PageTrackingConsumer(payslipTracker))
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
            // Resubscription on error is tied to the UI event stream.
            .retryWhen(RetryOnErrorHandler(uiEventStream.events.ofType(DetailAction::class.java)))
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        //Combine the page and state streams to rebuild the items on any update.
        stateStream = Observable
            .combineLatest(
                pageStream.mapToOptional().startWithEmptyOptional(),
                stateStream(),
                BiFunction { page: Optional<PayslipDetailPage>, state: SubmitUiModel ->
                    buildItems(page, state)
                }
            )
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // withLatestFrom subscribes to pageStream as soon as bindStreams subscribes, which meets
        // autoConnect(1). So the first load starts while the view model is being built, not when
        // the LiveData is first observed.
        bindStreams()
    }

    /**
     * Without an initial value it returns the toLiveData result as is. With one, a
     * MediatorLiveData seeded with that value gives observers something before the first emission.
     * Both callers here pass no value.
     */
    private fun <T : Any> Observable<T>.asLiveData(initialValue: T? = null): LiveData<T> {
        val source = toLiveData()
        if (initialValue != null) {
            val mediator = MediatorLiveData<T>()
            mediator.value = initialValue
            mediator.addSource(source) { mediator.value = it }
            return mediator
        }
        return source
    }

    /**
     * Asks the modal use case about the worker engagement pay details flow. Errors are logged and
     * then turned into completion. Each emitted item is treated as an Optional deep link builder
     * and followed only when present.
     */
    private fun showWorkerEngagementDialog() {
        disposables.add(
            tutorialShouldShowModalUseCase(
                FlowListHolder.FlowList(listOf(UserModalFlow.WORKER_ENGAGEMENT_PAY_DETAILS))
            ).doOnError { throwable -> logWorkerEngagementError(throwable) }.onErrorComplete().subscribeBy(
                onError = { throwable ->
                    logWorkerEngagementError(throwable)
                },
                onNext = { deepLink ->
                    @Suppress("UNCHECKED_CAST") navigateToDeepLink(this, deepLink as Optional<DeepLink.Builder>)
                }
            )
        )
    }

    /**
     * The throwable only appears through its toString in the message; it is not passed to Timber
     * as a separate argument.
     */
    private fun logWorkerEngagementError(throwable: Throwable) {
        Timber.e("Error can't display worker engagement pay details dialog with: $throwable")
    }

    /**
     * The view model is passed in explicitly as p. An empty Optional posts nothing.
     */
    private fun navigateToDeepLink(
        p: PayslipDetailViewModel,
        optional: Optional<DeepLink.Builder>
    ) {
        if (optional.isPresent) {
            val deeplink = optional.get()
            p.navigationStream.postDeepLinkRequest(deeplink)
        }
    }

    /**
     * Tracking always happens. Navigation happens only when disputeLink is non-null, and the
     * secondary CTA that leads here is only built when it is non-null (see ctaCell).
     */
    private fun disputePay(page: PayslipDetailPage) {
        payslipTracker.trackPayslipSearch(page.id)
        page.disputeLink?.run {
            navigationStream.postEvent(NavigationEvent.openUrl(this))
        }
    }

    /**
     * Picks the documents for the filter and starts all downloads at once through merge. toList
     * waits for every download, then emits once. Example: Payslip with 3 payItems gives 3
     * downloads and one message with hasMultipleDocuments true. If any download fails, the error
     * is shown and no message is posted. An empty list completes at once and still posts the
     * message chosen by the filter type.
     */
    private fun downloadDocuments(
        event: DetailAction.DocumentFilter,
        docSection: PayslipDocumentSection
    ) {
        trackDownloadDialog(event)
        // This when has no else, so it must stay exhaustive: adding a DocumentFilter case fails to
        // compile here and in trackDownloadDialog until it is handled. PoleEmploiCertificate reads
        // labourItemList.
        val documents = when (event) {
            DetailAction.DocumentFilter.All -> docSection.allItems
            DetailAction.DocumentFilter.Payslip -> docSection.payItems
            DetailAction.DocumentFilter.LabourCertificate -> docSection.labourItems
            DetailAction.DocumentFilter.PoleEmploiCertificate -> docSection.labourItemList
        }
        disposables.add(
            Observable.merge(documents.map { document ->
                downloadFileUseCase(FileSaveContract.Params(document.file))
            })
                .toList()
                .toObservable()
                .subscribeBy(
                    onError = { headsUpStream.showError(it) },
                    onNext = { postDownloadMessage(event, documents.size > 1) }
                )
        )
    }

    /**
     * The export is tracked with the category name and count before the size check, so an empty
     * list is tracked too. One document opens its preview directly. Two or more open the picker
     * dialog for that category.
     */
    private fun onDocumentsCategoryClicked(
        docList: List<Document>,
        category: PayslipDocument.Category
    ) {
        payslipTracker.trackPayslipExport(
            category.name,
            docList.size
        )
        when {
            docList.isEmpty() -> return
            docList.size == 1 -> docList.firstOrNull()?.run { openDocumentPreview(this) }
            else -> pickerDialogFactory
                .create(docList, category)
                .run { NavigationEvent.showDialog(this) }
                .let(navigationStream::postEvent)
        }
    }

    /**
     * The preview deep link carries the document id, the document and two actions, Download and
     * PlayTutorial. It is posted as a deep link request, not as a NavigationEvent.
     */
    private fun openDocumentPreview(document: Document) {
        deepLinkFactory.newDocumentPreviewDeepLink(
            document.id,
            document,
            files = listOf(
                DocPreviewAction.Download(),
                DocPreviewAction.PlayTutorial()
            )
        )
            .let(navigationStream::postDeepLinkRequest)
    }

    /**
     * Builds a map from label to count that keeps only positive counts, in listed order. Example:
     * pay 2, labour 0, pole 1 gives PAY_SLIP to 2 and POLE_EMPLOI_CERTIFICATE to 1. The dialog is
     * created even when the map is empty.
     */
    private fun openDownloadDialog(docSection: PayslipDocumentSection) {
        payslipTracker.trackPayslipBack()
        listOfNotNull(
            Pair("PAY_SLIP", docSection.countPayDocuments()).takeIf { it.second > 0 },
            Pair("LABOUR_CERTIFICATE", docSection.countLabourDocuments())
                .takeIf { it.second > 0 },
            Pair("POLE_EMPLOI_CERTIFICATE", docSection.countLabourDocumentEntries())
                .takeIf { it.second > 0 }
        )
            .toMap()
            .run {
                downloadDialogFactory
                    .create(this)
                    .run { NavigationEvent.showDialog(this) }
                    .let(navigationStream::postEvent)
            }
    }

    /**
     * When more than one file was downloaded, the message text is used whatever the filter. A
     * single or empty download picks text by filter type, and All falls through to the else
     * branch.
     */
    private fun postDownloadMessage(
        event: DetailAction.DocumentFilter,
        hasMultipleDocuments: Boolean
    ) {
        val message = when {
            hasMultipleDocuments -> this.textSource.message
            event is DetailAction.DocumentFilter.Payslip -> this.textSource.title
            event is DetailAction.DocumentFilter.LabourCertificate -> this.textSource.subtitle
            event is DetailAction.DocumentFilter.PoleEmploiCertificate -> this.textSource.hint
            else -> this.textSource.message
        }
        headsUpStream.showMessage(message)
    }

    /* ************************************************************************************** */
    // Page Building.

    private fun buildItems(
        payslipDetailPageOptional: Optional<PayslipDetailPage>,
        state: SubmitUiModel
    ): List<Any> {
        // Loading shows while the base state reports loading or before any page exists.
        // startWithEmptyOptional makes the first combined emission carry an absent page.
        val showLoading = state.isLoading || payslipDetailPageOptional.isAbsent()
        return pageBuilder.build {
            buildPageContent(state, showLoading, payslipDetailPageOptional, this)
        }
    }

    private fun buildPageContent(
        state: SubmitUiModel,
        showLoading: Boolean,
        optional: Optional<PayslipDetailPage>,
        builder: PayslipDetailSections.CellBuilder
    ) {
        // The order sets the precedence: a load error beats loading, which beats content.
        if (state.hasContentLoadingError) {
            builder.createMessageState(state.contentLoadingErrorMessage)
        } else if (showLoading) {
            builder.createCtaDummy()
        } else {
            // get() cannot throw here, because showLoading is false only when the page is present.
            val page = optional.get()
            builder.currencyHeaderCell(page.total.value)
            // The bloc info section is added only when the page has blocInfo.
            page.blocInfo?.let { dsBlocInfo ->
                builder.blocInfoSection {
                    buildBlocInfoSection(dsBlocInfo, this as PayslipDetailSections.CellBuilder)
                }
            }
            // A null sectionTitle passes a null titleCell, so the section is built without a
            // title.
            builder.buildSection(
                titleCell = page.payslipPayDetailSection.sectionTitle
                    ?.let { builder.sectionTitleCell(it) },
                sectionType = SectionType.RAW,
                dividerType = DividerType.DEFAULT
            ) {
                buildPayDetailsSection(page, this as PayslipDetailSections.CellBuilder)
            }
            // A missing document section title becomes an empty string rather than skipping the
            // section.
            builder.titleSection(page.payslipDocumentSection.sectionTitle ?: "") {
                buildDocumentsSection(page, this as PayslipDetailSections.CellBuilder)
            }
            // Download shows when any of the three document checks is true. The secondary CTA
            // shows only when there is a dispute link.
            builder.ctaCell(
                hasSecondaryCta = page.disputeLink != null,
                hasDownload = page.payslipDocumentSection
                    .run { hasPayDocument() || hasLabourDocument() || hasLabourCategory() }
            )
        }
    }

    private fun buildBlocInfoSection(info: DSBlocInfo, builder: PayslipDetailSections.CellBuilder) {
        builder.blocInfoCell(info)
    }

    /**
     * Each pay detail cell gets its position in sectionContent.
     */
    private fun buildPayDetailsSection(page: PayslipDetailPage, builder: PayslipDetailSections.CellBuilder) {
        page.payslipPayDetailSection.sectionContent.forEachIndexed { index, value ->
            builder.payDetailCell(index, value)
        }
    }

    /**
     * Each document cell gets its position in sectionContent.
     */
    private fun buildDocumentsSection(page: PayslipDetailPage, builder: PayslipDetailSections.CellBuilder) {
        page.payslipDocumentSection.sectionContent.forEachIndexed { index, value ->
            builder.documentCell(index, value)
        }
    }

    /* ************************************************************************************** */
    // Event handling.

    private fun bindStreams() {

        // Only the primary CTA (CtaClick) opens the download dialog. throttleFirst ignores repeats within
        // 500 ms of the last accepted tap. withLatestFrom drops events that arrive before the
        // first page.
        val refreshStream: Observable<PayslipDocumentSection> = uiEventStream.events.ofType(DetailAction::class.java)
            .filter(RefreshEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream, DocumentSectionSelector)
        // openDownloadDialog gets the document section of the newest page, chosen by
        // DocumentSectionSelector.
        disposables.add(
            refreshStream
                .subscribeBy(onNext = ::openDownloadDialog)
        )

        // SecondaryCtaClick taps are paired with the newest page, and taps that arrive before any
        // page has loaded are dropped.
        val ctaStream: Observable<PayslipDetailPage> = uiEventStream.events.ofType(DetailAction::class.java)
            .filter { it is DetailAction.SecondaryCtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream, PageSelector)
        disposables.add(
            ctaStream.subscribeBy(onNext = ::disputePay)
        )

        // The cast in DownloadEventCast cannot fail, because DisplayEventFilter passes only
        // DocumentFilter actions.
        val displayStream: Observable<DetailAction.DocumentFilter> = uiEventStream.events.ofType(DetailAction::class.java)
            .filter(DisplayEventFilter)
            .map(DownloadEventCast)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
        // Each filter tap is paired with the newest page, and its document section drives the
        // downloads.
        disposables.add(
            displayStream.withLatestFrom(pageStream).subscribeBy(onNext = { (event, page) ->
                downloadDocuments(
                    event,
                    page.payslipDocumentSection
                )
            })
        )

        /* ************************************************************************************** */
        // PickDocument.
        disposables.add(
            uiEventStream.events.ofType(DetailAction::class.java).filter(DocumentEventFilter)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { event ->
                    if (event is DetailAction.DocumentCellClick) {
                        // A DocumentCellClick carries both the document list and its category.
                        onDocumentsCategoryClicked(
                            event.docList,
                            event.category
                        )
                    }
                }
        )

        // This stream has its own 500 ms throttle, separate from the cell click stream, so a cell
        // click and a pick close together both pass.
        disposables.add(
            uiEventStream.events.ofType(DetailAction::class.java).filter(DownloadEventFilter)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { event ->
                    if (event is DetailAction.DocumentPick) {
                        // The picked document opens in preview, just as a single document does in
                        // onDocumentsCategoryClicked.
                        openDocumentPreview(event.document)
                    }
                }
        )
    }

    /**
     * Passes only CtaClick; this feeds the download dialog stream in bindStreams.
     */
    object RefreshEventFilter : Predicate<DetailAction> {
        override fun test(it: DetailAction): Boolean = it is DetailAction.CtaClick
    }

    object DownloadEventFilter : Predicate<DetailAction> {
        override fun test(it: DetailAction): Boolean =
            it is DetailAction.DocumentPick
    }

    object DocumentEventFilter : Predicate<DetailAction> {
        override fun test(it: DetailAction): Boolean =
            it is DetailAction.DocumentCellClick
    }

    object DisplayEventFilter : Predicate<DetailAction> {
        override fun test(it: DetailAction): Boolean =
            it is DetailAction.DocumentFilter
    }

    /**
     * Ignores the action and returns the document section of the page paired with it.
     */
    object DocumentSectionSelector : BiFunction<DetailAction, PayslipDetailPage, PayslipDocumentSection> {
        override fun apply(
            action: DetailAction,
            page: PayslipDetailPage
        ): PayslipDocumentSection = page.payslipDocumentSection
    }

    /**
     * Ignores the action and passes the paired page through.
     */
    object PageSelector : BiFunction<DetailAction, PayslipDetailPage, PayslipDetailPage> {
        override fun apply(
            action: DetailAction,
            page: PayslipDetailPage
        ): PayslipDetailPage = page
    }

    /* ************************************************************************************** */

    private fun trackDownloadDialog(event: DetailAction.DocumentFilter) {
        // Maps each filter one to one onto a tracker dialog type.
        payslipTracker.trackPayslipDownload(
            when (event) {
                DetailAction.DocumentFilter.All -> PayslipTracker.DownloadDialogType.ALL
                DetailAction.DocumentFilter.Payslip -> PayslipTracker.DownloadDialogType.PAY
                DetailAction.DocumentFilter.LabourCertificate -> PayslipTracker.DownloadDialogType.LABOUR
                DetailAction.DocumentFilter.PoleEmploiCertificate -> PayslipTracker.DownloadDialogType.POLE_EMPLOI
            }
        )
    }

    /**
     * titleLiveData uses this mapper to publish the page title.
     */
    object PageKeyMapper : Function<PayslipDetailPage, String> {
        override fun apply(it: PayslipDetailPage): String {
            return it.title
        }
    }

    /* ************************************************************************************** */
    // Helper Classes

    class PageTrackingConsumer(private val tracker: PayslipTracker) : Consumer<PayslipDetailPage> {
        /**
         * Runs for every emitted page, reloads included, after the switch back to the main thread.
         */
        override fun accept(page: PayslipDetailPage) {
            tracker.trackPayslipDetail(page)
        }
    }

    /**
     * This is an unchecked cast that throws for any other action. It is only used after
     * DisplayEventFilter.
     */
    object DownloadEventCast : Function<DetailAction, DetailAction.DocumentFilter> {
        override fun apply(it: DetailAction): DetailAction.DocumentFilter {
            return it as DetailAction.DocumentFilter
        }
    }

    /**
     * Lets Refresh actions into pageStream. Together with startWithItem(Refresh), this gives one
     * load at start and one per Refresh.
     */
    object ContentEventFilter : Predicate<DetailAction> {
        override fun test(it: DetailAction): Boolean = it is DetailAction.Refresh
    }

    /**
     * After a load error, reportLoadingState has already handled it upstream. The notifier built
     * here waits for a Refresh action. retryWhen then resubscribes, which replays
     * startWithItem(Refresh) and starts a new load, while the Refresh that set off the retry is
     * consumed by the notifier.
     */
    class RetryOnErrorHandler(private val events: Observable<DetailAction>) :
        Function<Observable<Throwable>, ObservableSource<DetailAction>> {
        /**
         * Each error is flatMapped onto the filtered event stream, so the retry emits whenever a
         * Refresh arrives after the error.
         */
        fun retryAfterErrors(errors: Observable<Throwable>): ObservableSource<DetailAction> {
            return errors.flatMap(EmptyRetryHandler(this.events))
        }

        override fun apply(errors: Observable<Throwable>): ObservableSource<DetailAction> = retryAfterErrors(errors)
    }

    /**
     * The throwable is ignored, so every kind of error waits for the same Refresh action.
     */
    class EmptyRetryHandler(private val source: Observable<DetailAction>) :
        Function<Throwable, ObservableSource<DetailAction>> {
        fun resumeOnError(it: Throwable): ObservableSource<DetailAction> {
            return source.filter(NoEventFilter)
        }

        /**
         * Only Refresh events pass, so after a load error retryWhen resubscribes on the next
         * Refresh and the page is loaded again. Downstream gets no onError.
         */
        object NoEventFilter : Predicate<DetailAction> {
            override fun test(event: DetailAction): Boolean =
                event is DetailAction.Refresh
        }

        /**
         * Delegates to resumeOnError, which returns the action stream filtered by NoEventFilter.
         */
        override fun apply(it: Throwable): ObservableSource<DetailAction> = resumeOnError(it)
    }
}
