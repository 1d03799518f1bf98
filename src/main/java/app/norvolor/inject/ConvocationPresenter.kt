/*
 * Drives the convocation screen for one appointment: it loads the appointment, turns it plus the
 * shared UI state into a list of page items, and reacts to click events from uiEventStream. The
 * appointment stream and the page stream are both replayed to later subscribers, and the click
 * handlers read the latest appointment or UI state from them. Downloads and cancellations report
 * sending state, and that state feeds back into the page and the enabled flag. Errors go to
 * headsUpStream, and navigation goes through navigationStream or navigator.
 */
package app.norvolor.inject

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import address.events.AddressEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.callbacks.FileSaveContract
import app.jalvevex.events.EventRelay
import app.jalvinex.DocCaptureCallbacks
import app.domain.params.CopyInClipboardUseCase
import app.extensions.toLiveData
import com.soldania.android.dialog.base.OpenMapDialog
import com.soldania.core.data.model.norvolor.MedicalVisitAppointment
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.MedicalVisitTrackers
import com.soldania.feature.norvolor.convocation.android.dialog.CancelMedicalVisitConfirmDialog
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import format.LoggedMapper
import app.domain.SecurityTrainingListViewModel
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.disposableConsumer
import text.TextSource
import app.res.strings.StringRes
import worker.address2.AddressSelection
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter for the medical visit convocation screen.
 *
 * Loads the appointment, builds the page content and handles the
 * cancel confirmation flow and navigation actions.
 */
class ConvocationPresenter(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val medicalVisitSource: SecurityTrainingListViewModel,
    private val openMapDialog: OpenMapDialog,
    private val textSource: TextSource,
    private val navigationStream: NavigationStream,
    private val copyInClipboardUseCase: CopyInClipboardUseCase,
    private val openInMapUseCase: AddressSelection,
    private val downloadFileUseCase: FileSaveContract,
    private val headsUpStream: UserMessenger,
    private val cancelConvocationDialog: CancelMedicalVisitConfirmDialog,
    private val pageBuilder: PageBuilder,
    private val medicalVisitTrackers: MedicalVisitTrackers,
    private val navigator: DocCaptureCallbacks,
) : StateViewModel(SubmitUiModel(12583936)) {
    /**
     * Navigation arguments restored from the saved state; appointmentId from them is used both to
     * load and to cancel the appointment.
     */
    private val state = MedicalVisitConvocationFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * Built once at construction with no appointment and an empty UI model. Since the appointment
     * is absent, this is the loading layout unless the empty model reports a load error.
     */
    private val cachedPages = buildPages(Optional.empty(), SubmitUiModel.empty())
    /**
     * The lazy value is created without locking, so it should be read from one thread. The
     * mediator starts with cachedPages so observers see a layout at once, then forwards every page
     * list emitted by pageStream.
     */
    val pageLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        val pageBuilderLiveData = pageStream.toLiveData()
        if (cachedPages != null) {
            MediatorLiveData<List<Any>>().apply {
                this.setValue(cachedPages)
                addSource(pageBuilderLiveData) { setValue(it) }
            }
        } else {
            pageBuilderLiveData
        }
    }
    /**
     * Emits the appointment on the computation scheduler and tracks a view for each emission.
     * replay(1) with autoConnect(1) connects on the first subscriber and hands the last
     * appointment to later ones, such as the withLatestFrom click handlers.
     */
    private val stateStream: Observable<MedicalVisitAppointment> = medicalVisitSource.getAppointment(state.appointmentId).cast(MedicalVisitAppointment::class.java)
        .observeOn(Schedulers.computation())
        .doOnNext { medicalVisitTrackers.trackAppointmentView(it) }
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .retryWhen { loadErrorSubject ->
            loadErrorSubject.flatMap {
                // After a load error, the stream resubscribes to the source each time a
                // RetryLoadClick event arrives. Until then no new appointment is emitted.
                uiEventStream.events
                    .filter { it is AddressEvent.RetryLoadClick }
            }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))
    /**
     * startWithEmptyOptional lets the first page list be built before any appointment arrives,
     * with the absent optional rendering the loading layout. distinctUntilChanged drops rebuilt
     * lists equal to the previous one.
     */
    private val pageStream: Observable<List<Any>> = Observable
        .combineLatest(
            stateStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
        ) { appointmentOrAbsent, uiState ->
            buildPages(appointmentOrAbsent, uiState)
        }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block sees
     * uiEventStream and stateStream already set. Moved above them, it would subscribe to
     * uninitialized fields.
     */
    init {
        bindEnabledState()
        subscribeToEvents()
    }

    private fun refresh() {
        // Date cell clicks trigger no action.
    }

    /**
     * Pops the current screen. It is the success path of the appointment cancellation in
     * retryLoad.
     */
    private fun navigateBack(ignored: Unit) {
        navigator.navigateUp()
    }

    /**
     * The flag is true only when the UI state is neither sending nor loading, so any pending load
     * or send disables it.
     */
    private fun bindEnabledState() {
        val canChange =
            stateStream().map { canGoNext -> !canGoNext.isSending && !canGoNext.isLoading }
        bindState(canChange, 512)
    }

    /**
     * Copies the appointment's address text; the completion result is not observed.
     */
    private fun copyAddressInClipboard(medicalVisitAppointment: MedicalVisitAppointment) {
        copyInClipboardUseCase(medicalVisitAppointment.address)
            .subscribe()
            .addTo(disposables)
    }

    /**
     * The click is tracked before the null check, so it is recorded even when the appointment has
     * no convocation file and the method returns early.
     */
    private fun downloadConvocation(medicalVisitAppointment: MedicalVisitAppointment) {
        medicalVisitTrackers.trackAppointmentCtaClick()
        var fileData = medicalVisitAppointment.convocation ?: return
        downloadFileUseCase(FileSaveContract.Params(file = fileData))
            .reportSendingState()
            .subscribeBy(
                onError = ::showErrorMessage,
                onNext = ::postTextMessage,
            )
            .addTo(disposables)
    }

    private fun showErrorMessage(ignored: Throwable) {
        headsUpStream.postErrorGlobalMessage(ignored)
    }

    /**
     * The emitted Long is not used; every emission from the download shows the same "downloaded"
     * notice.
     */
    private fun postTextMessage(ignored: Long) {
        headsUpStream.showNotice(textSource.getString(StringRes.medicalVisitConvocationDownloaded))
    }

    /**
     * Each subscription uses throttleFirst, so only the first matching event in any 500 ms window
     * is handled and quick double taps act once.
     */
    private fun subscribeToEvents() {
        uiEventStream
            .events
            .filter { it is AddressEvent.DateCellClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                when (it) {
                    is AddressEvent.DateCellClick -> refresh()
                }
            }
            .addTo(disposables)

        uiEventStream
            .events
            .filter { it is AddressEvent.CellClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Every event passing the CellClick filter posts the map dialog. Only one matching
                // the MapCellClick branch is tracked first.
                when (it) {
                    is AddressEvent.MapCellClick ->
                        medicalVisitTrackers.trackAppointmentCellClick(
                            MedicalVisitTrackers.MedicalVisitAppointmentCellAction.OPEN_MAPS,
                        )

                    is AddressEvent.CellClick -> Unit
                }
                publishOpenMapNavigation()
            }.addTo(disposables)

        uiEventStream
            .events
            .filter { it is AddressEvent.CtaCancelClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                when (it) {
                    is AddressEvent.CtaCancelClick -> {
                        medicalVisitTrackers.trackAppointmentCtaTextClick()
                        navigationStream.postEvent(NavigationEvent.dialog(cancelConvocationDialog))
                    }
                }
            }.addTo(disposables)

        // withLatestFrom pairs the click with the last replayed appointment. Clicks arriving
        // before the first appointment is emitted are dropped.
        uiEventStream
            .events
            .filter { it is AddressEvent.CtaDownloadClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(stateStream) { _, medicalVisitAppointment -> medicalVisitAppointment }
            .subscribeBy(
                onNext = ::downloadConvocation,
            )
            .addTo(disposables)

        uiEventStream
            .events
            .filter { it is AddressEvent.OpenInMapClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(stateStream) { _, medicalVisitAppointment -> medicalVisitAppointment }
            .subscribeBy(
                onNext = ::openInMap,
            )
            .addTo(disposables)

        uiEventStream
            .events
            .filter { it is AddressEvent.CopyAddressInClipboardClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(stateStream) { _, medicalVisitAppointment -> medicalVisitAppointment }
            .subscribeBy(
                onNext = ::copyAddressInClipboard,
            )
            .addTo(disposables)

        // This pipeline uses the UI state rather than the appointment, and the isSending filter
        // drops confirmations while a send is already running.
        uiEventStream
            .events
            .filter { it is AddressEvent.CancelConfirmClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(stateStream()) { _, state -> state }
            .filter { !it.isSending }
            .subscribeBy(onNext = { onStateRetry(it) })
            .addTo(disposables)
    }

    /**
     * Cancels the appointment by id and reports sending state while the call runs. On success it
     * navigates back, and on failure it shows a global error.
     */
    private fun retryLoad() {
        medicalVisitSource
            .cancelAppointment(state.appointmentId)
            .reportSendingState()
            .subscribeBy(onError = ::showErrorMessage, onNext = { navigateBack(Unit) })
            .addTo(disposables)
    }

    /**
     * The state argument is not used; every call starts the cancellation.
     */
    private fun onStateRetry(state: SubmitUiModel) {
        retryLoad()
    }

    private fun publishOpenMapNavigation() {
        navigationStream.postEvent(NavigationEvent.dialog(openMapDialog))
    }

    /**
     * Loading means either the UI state is loading or there is no appointment yet. For example,
     * isLoading false with an empty optional still gives the loading layout.
     */
    private fun buildPages(
        medicalAppointmentOptional: Optional<MedicalVisitAppointment>,
        state: SubmitUiModel,
    ): List<Any> {
        val isContentLoading = state.isLoading || medicalAppointmentOptional.isAbsent()
        return pageBuilder.build {
            buildPageContent(
                state,
                isContentLoading,
                medicalAppointmentOptional,
                this,
            )
        }
    }

    private fun buildPageContent(
        state: SubmitUiModel,
        isContentLoading: Boolean,
        medicalAppointmentOptional: Optional<MedicalVisitAppointment>,
        pageBuilder: PageBuilder.PageScope,
    ) {
        // Branches are checked in order, so a load error wins over loading and loading wins over
        // content.
        when {
            state.hasContentLoadingError ->
                pageBuilder.errorSection(state.contentLoadingErrorMessage)

            // The loading layout shows the header, an empty info block and a loader, with none of
            // the appointment sections.
            isContentLoading -> {
                pageBuilder.headerSection()
                pageBuilder.blocInfoSection { buildEmptyBlocInfoSection(this) }
                pageBuilder.createLoader()
            }

            else -> {
                // get() only runs when isContentLoading is false, which requires the optional to
                // be present.
                val medicalVisitAppointment = medicalAppointmentOptional.get()
                pageBuilder.headerSection()
                pageBuilder.blocInfoSection { buildBlocInfoSection(this) }
                pageBuilder
                    .dateLocationSection {
                        buildDateLocationSection(
                            medicalVisitAppointment,
                            this,
                        )
                    }
                // The map section is added only when the appointment has map data. The cancel
                // section below is added only when the appointment is cancellable.
                medicalVisitAppointment.map?.also { pageBuilder.mapSection(it) }
                pageBuilder
                    .impedimentTitleSection {
                        buildImpedimentSection(
                            medicalVisitAppointment,
                            this,
                        )
                    }
                if (medicalVisitAppointment.isCancellable) pageBuilder.cancelSection()
                pageBuilder.footerSection()
            }
        }
    }

    private fun buildDateLocationSection(
        medicalVisitAppointment: MedicalVisitAppointment,
        pageBuilder: PageBuilder.PageScope,
    ) {
        pageBuilder.dateCell(medicalVisitAppointment.date)
        pageBuilder.addressCell(medicalVisitAppointment.address)
    }

    private fun buildImpedimentSection(
        medicalVisitAppointment: MedicalVisitAppointment,
        pageBuilder: PageBuilder.PageScope,
    ) {
        pageBuilder.impedimentTitle(medicalVisitAppointment.cancellationText)
    }

    private fun buildEmptyBlocInfoSection(pageBuilder: PageBuilder.PageScope) {
        pageBuilder.blocInfo()
    }

    private fun buildBlocInfoSection(pageBuilder: PageBuilder.PageScope) {
        pageBuilder.blocInfo()
    }

    /**
     * Wraps the appointment address in an Address built from Address.getEmpty() and publishes
     * every result of the map selection on navigationStream.
     */
    private fun openInMap(medicalVisitAppointment: MedicalVisitAppointment) {
        openInMapUseCase(AddressSelection.SelectedAddress(Address.getEmpty().copy(medicalVisitAppointment.address)))
            .subscribeBy(
                onNext = { navigationStream.publish(it) },
            )
            .addTo(disposables)
    }
}
