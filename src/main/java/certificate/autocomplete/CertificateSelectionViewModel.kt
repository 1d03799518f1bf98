/*
 * Drives a certificate-picking screen by loading certificates from `CvDegreeSource`, filtering
 * them and combining them with the user's toggled selection and the submit state into rows built
 * by `CertificateSectionBuilder`, exposed as LiveData. Toggle events are folded into a set of
 * selected certificates, and a CTA click takes the latest set and opens date input. A loaded list
 * with at most one entry navigates on its own. When the capture result already names document
 * types, matching certificates are toggled on as soon as the list loads. The shared streams replay
 * their last value to late subscribers.
 */
package certificate.autocomplete

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.certificate.analytics.CertificateTracker
import app.cv.data.CvDegreeSource
import app.jalvevex.events.EventRelay
import app.jalvevex.nav.DocCaptureCertificateAutocompleteNavArgs
import app.jalvevex.nav.DocCaptureCertificateDateNavArgs
import app.extensions.toLiveData
import app.navigation.cv.Navigator
import certificate.CertificateAction
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.CertificateList
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import common.state.selection.SelectionState
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional
import rx.extensions.mapToOptional
import io.reactivex.rxjava3.schedulers.Schedulers

internal class CertificateSelectionViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: CertificateSectionBuilder,
    certificatesSource: CvDegreeSource,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val tracker: CertificateTracker,
    private val navigator: Navigator
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()
    /**
     * Built lazily on first access, so the LiveData is created only when read rather than while
     * the class is still being constructed.
     */
    val uiStateLiveData: LiveData<MutableList<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        pageStream.toLiveData()
    }

    private val selectionState =
        DocCaptureCertificateAutocompleteNavArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Null if any link in the chain is missing; only its first entry, or an empty string, is
     * passed to the source below.
     */
    private val captureTypes = selectionState.docCaptureFlowResult?.flow?.configList?.firstOrNull()?.documentTypes

    /**
     * A null result list counts as size zero, so this is true only for two or more results.
     */
    private val hasMultipleResults = selectionState.docCaptureFlowResult?.configResultList.orEmpty().size > 1
    private val isEditing = selectionState.workerCertificate != null
    private var isCertificateSelected: Boolean = false

    /**
     * Connects on its first subscriber and registers the connection in `disposables`, so
     * `continueWithSingleSelection` runs once per emitted list no matter how many subscribers
     * share it.
     */
    private val certificatesStream = certificatesSource
        .updateDegree(captureTypes?.firstOrNull().orEmpty(), hasMultipleResults)
        .observeOn(Schedulers.computation())
        .map { filterCertificates(it as CertificateList) }
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .retryWhen { errors ->
            errors.flatMap {
                // Each load error waits for the next `RetryLoadClick`, and that event resubscribes
                // the source to load again.
                uiEventStream.events
                    .ofType(CertificateAction.RetryLoadClick::class.java)
            }
        }
        .doOnNext(::continueWithSingleSelection)
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Folds toggle events into a set, starting from the empty seed, which is emitted too.
     * `distinctUntilChanged` drops no-op toggles such as re-checking a checked certificate. It is
     * connected right away, so toggles sent before any subscriber, like the initial selection, are
     * still counted.
     */
    private val selectedCertificatesStream = uiEventStream
        .events
        .ofType(CertificateAction.CertificateToggle::class.java)
        .observeOn(Schedulers.single())
        .scan(emptySet(), ::reduceSelection)
        .distinctUntilChanged()
        .replay(1)
        .also { it.connect(disposableConsumer(disposables)) }
        .observeOn(Schedulers.computation())

    /**
     * `combineLatest` waits for every source, so the start values let a loader page appear at
     * once. Selection changes reach the page only after one quiet second of debounce.
     */
    private val pageStream = Observable
        .combineLatest(
            certificatesStream.mapToOptional().startWithEmptyOptional(),
            selectedCertificatesStream.debounce(1, TimeUnit.SECONDS).startWithItem(emptySet()),
            stateStream(),
            { types, selection, state -> buildPage(types, selection, state) }
        )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * `applyInitialSelection` runs last, so its toggle events reach a selection stream and CTA
     * handling already in place.
     */
    init {
        observeThrottledEvents()
        observeContinueEnabled()
        tracker.trackDocumentTypeView()
        applyInitialSelection()
    }

    /**
     * Example: ids [A, B, A, C] while editing B gives [A, C]. The edited certificate is removed
     * first, then only the first entry per id is kept. `copy` preserves the list's other fields
     * such as the title.
     */
    private fun filterCertificates(certificateList: CertificateList): CertificateList {
        val filteredCertificates = if (isEditing) {
            val currentEditedCertificateTypeId = selectionState.workerCertificate?.certificate?.id
            certificateList.filter {
                it.id != currentEditedCertificateTypeId
            }
        } else {
            certificateList
        }.distinctBy { it.id }
        return certificateList.copy(certificates = filteredCertificates)
    }

    /**
     * The tracked count includes null entries, but nulls are dropped from the navigation args;
     * `setOf(null)` tracks 1 and passes an empty array.
     */
    private fun navigateToDateInput(selectedCertificates: Set<Certificate?>) {
        tracker.trackCertificateNumberClick(selectedCertificates.size)

        navigator.openCertificateDate(
            DocCaptureCertificateDateNavArgs(
                docCaptureFlowResult = selectionState.docCaptureFlowResult,
                workerCertificate = selectionState.workerCertificate,
                certificateList = selectedCertificates.filterNotNull().toTypedArray()
            )
        )
    }

    /**
     * `isEditing` never changes, so continue availability follows only whether the selection is
     * non-empty, combined by `SelectionState.combiner`.
     */
    private fun observeContinueEnabled() {
        val continueEnabled = Observable.combineLatest(
            selectedCertificatesStream.map { it.isNotEmpty() },
            Observable.just(isEditing),
            SelectionState.combiner
        )
        bindState(continueEnabled, 512)
    }

    /**
     * Subscribes to the shared certificate stream, so toggles are emitted again for every list it
     * delivers, including after a retry.
     */
    private fun applyInitialSelection() {
        selectionState.docCaptureFlowResult?.docCapture?.inputDocumentTypes?.let { docCaptureCertificates ->
            certificatesStream
                .subscribeBy { emitCertificateSelections(docCaptureCertificates, it) }
                .addTo(disposables)
        }
    }

    private fun emitCertificateSelections(
        docCaptureCertificates: Set<String>,
        possibleCertificates: CertificateList
    ) {
        // Matches on `documentType`, and every match is emitted as a checked toggle that
        // `reduceSelection` adds to the set.
        val certificateToggleEvents = possibleCertificates
            .filter {
                docCaptureCertificates.contains(it.documentType)
            }.map { documentType ->
                CertificateAction.CertificateToggle(
                    certificate = documentType,
                    isChecked = true
                )
            }

        certificateToggleEvents.forEach { event ->
            uiEventStream.emit(event)
        }
    }

    /**
     * An empty list also navigates, with a set holding a single null.
     */
    private fun continueWithSingleSelection(certificateList: List<Certificate>) {
        if (certificateList.size <= 1) {
            // auto completes for one
            navigateToDateInput(setOf(certificateList.firstOrNull()))
        }
    }

    private fun buildPage(
        certificateTypesOptional: Optional<CertificateList>,
        selectedCertificates: Set<Certificate>,
        state: SubmitUiModel
    ): MutableList<Any> {
        // Shows the loader while submitting or before any certificate list has arrived.
        val showLoader = state.isLoading || certificateTypesOptional.isAbsent()
        return pageBuilder.build {
            buildScreenState(
                state,
                showLoader,
                certificateTypesOptional,
                selectedCertificates,
                this
            )
        }.toMutableList()
    }

    private fun buildScreenState(
        state: SubmitUiModel,
        showLoader: Boolean,
        certificateTypesOptional: Optional<CertificateList>,
        selectedCertificates: Set<Certificate>,
        builder: CertificateSectionBuilder.CertificateRowsSection
    ) {
        // An error takes precedence over the loader. Otherwise the list is shown, and `get()` only
        // runs when `showLoader` is false, which means the Optional holds a value.
        builder.run {
            when {
                state.hasContentLoadingError -> {
                    createMessageState(state.contentLoadingErrorMessage)
                }
                showLoader -> {
                    loaderCell()
                }
                else -> {
                    val list = certificateTypesOptional.get()
                    addTitleSection(list.degreeTypeTitle, isEditing) {
                        buildCertificateSection(selectedCertificates, list, this as CertificateSectionBuilder.CertificateRowsSection)
                    }
                }
            }
        }
    }

    private fun buildCertificateSection(
        selectedCertificates: Set<Certificate>,
        list: CertificateList,
        builder: CertificateSectionBuilder.CertificateRowsSection
    ) {
        val selectedCertificateIds = selectedCertificates
            .map { selectedCertificate -> selectedCertificate.id }

        // When editing, the edited certificate is put first and marked selected with type 0. Every
        // row after it then gets type 1; without editing, the type is the row index (0, 1, 2…).
        if (isEditing && selectionState.workerCertificate?.certificate != null) {
            isCertificateSelected = true
            builder.createRow(
                certificate = selectionState.workerCertificate?.certificate!!,
                selected = true,
                type = 0
            )
        } else {
            isCertificateSelected = false
        }

        list.forEachIndexed { index, certificate ->
            builder.createRow(
                certificate = certificate,
                selected = selectedCertificateIds.contains(certificate.id),
                type = if (isCertificateSelected) 1 else index
            )
        }
    }

    /**
     * Set semantics mean checking an item twice adds it once, and unchecking an absent item
     * changes nothing; both rely on `Certificate` equality.
     */
    private fun reduceSelection(
        selectedCertificates: Set<Certificate>,
        toggleEvent: CertificateAction.CertificateToggle
    ): Set<Certificate> {
        return when (toggleEvent.isChecked) {
            true -> selectedCertificates.plus(toggleEvent.certificate)
            false -> selectedCertificates.minus(toggleEvent.certificate)
        }
    }

    /**
     * Repeated taps within 500 ms are dropped. The replayed selection always has at least the
     * empty seed, so a click with no toggles navigates with an empty set.
     */
    private fun observeThrottledEvents() {
        uiEventStream.events
            .ofType(CertificateAction.CtaClick::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectedCertificatesStream) { _, set -> set }
            .subscribeBy(onNext = ::navigateToDateInput).addTo(disposables)
    }
}
