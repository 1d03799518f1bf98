/*
 * Collects a date for every certificate named in the navigation arguments, then uploads the
 * captured documents and saves the dated worker certificates. View events are split into
 * certificate selections and date picks, and each date pick is paired with the most recently
 * selected certificate. An apply-to-all event reuses the last pair. A scan on one thread folds
 * these into a certificate-to-date map. That map feeds the page items behind uiState, the submit
 * state together with the sending flag, and the submit handler, which uploads the files and then
 * saves the certificates or shows the error.
 */
package cv.certificate.ui

import io.reactivex.rxjava3.kotlin.concatAll
import app.certificate.analytics.CertificateTracker as Tracker2
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.profile2.DocumentsContract as SecurityTrainingListViewModel
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.workercv.certificate.dateinput.android.dialog.AllSameDateDialog
import com.soldania.feature.workercv.certificate.dateinput.android.dialog.PickCertificateDateDialog
import app.jalvevex.events.EventRelay as EventSink
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData
import app.functional.BooleanFunctions
import app.jalvevex.nav.DocCaptureCertificateDateNavArgs
import app.navigation.cv.Navigator
import rx.extensions.disposableConsumer as addingTo
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.time.DateFormatProvider
import app.time.toCalendar
import app.time.toDate
import app.time.formatDate
import app.time.utc
import uievent.DateInputUiEvent
import app.callbacks.DocumentPickContract as UseCaseFunction

class CertificateDateInputViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventSink.Factory,
    private val pageBuilder: PageBuilder,
    private val setWorkerCertificatesUseCase: SecurityTrainingListViewModel,
    private val uploadFileUseCase: UseCaseFunction,
    private val headsUpStream: UserMessenger,
    private val allSameDateDialog: AllSameDateDialog,
    private val dateFormatProvider: DateFormatProvider,
    private val navigationStream: NavigationStream,
    private val tracker: Tracker2,
    private val navigator: Navigator,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Source of every view event; each stream below filters its events by type and casts them.
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Built on first read without locking, so concurrent first reads are not guarded.
     */
    val uiState: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { submitEnabled.toLiveData() }

    private val dateArgs = DocCaptureCertificateDateNavArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * A set, so a certificate that is both in the list and on the worker certificate counts once.
     * For example, list [A, B] plus a worker certificate for B gives {A, B}.
     */
    private val initialCertificates = (dateArgs.certificateList?.toSet() ?: emptySet()) + setOfNotNull(dateArgs.workerCertificate?.certificate)
    private val certificateSelections = uiEventStream.events
        .filter { it is DateInputUiEvent.SelectCertificate }
        .map { it as DateInputUiEvent.SelectCertificate }
        .map { it.certificate }

    /**
     * Builds midnight UTC with milliseconds cleared, so picking the same day twice gives equal
     * Date values; month goes straight into Calendar, so it uses Calendar's zero-based month.
     */
    private val dateSelections: Observable<Date> = uiEventStream.events
        .filter { it is DateInputUiEvent.PickDate }
        .map { it as DateInputUiEvent.PickDate }
        .map { (year, month, day) ->
            Calendar.getInstance(utc).apply { set(year, month, day, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.toDate()
        }

    /**
     * Date picks made before any certificate is selected are dropped by withLatestFrom. The replay
     * keeps the last pair for late subscribers such as throttledPairs, and its connection is
     * disposed with disposables.
     */
    private val selectionPairs = dateSelections
        .withLatestFrom(certificateSelections)
        .map { (date, certificate) -> UiEvent.DataPick(certificate, date) }
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * Repeated taps within 500 ms count once, and the event is ignored until a date has been
     * picked.
     */
    private val throttledPairs = uiEventStream.events
        .filter { it is DateInputUiEvent.ApplyToAll }
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .withLatestFrom(selectionPairs) { _, lastDate -> UiEvent.ApplyAll(lastDate) }

    /**
     * The scan emits the initialDates() seed first. ApplyAll replaces the whole map, so earlier
     * per-certificate dates are lost: with {A→d1} and a last pick of B→d2, apply-all gives {A→d2,
     * B→d2}.
     */
    private val completeCertificateDates = Observable.merge(selectionPairs, throttledPairs)
        .observeOn(Schedulers.single())
        .scan(initialDates()) { map, event ->
            when (event) {
                is UiEvent.DataPick -> map + (event.certificate to event.date)
                // The last picked date is given to every certificate
                is UiEvent.ApplyAll -> initialCertificates.associateWith { event.lastEvent.date }
            }
        }
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * distinctUntilChanged relies on equality of the built item lists to skip rebuilding an
     * unchanged page.
     */
    private val submitEnabled = Observable.combineLatest(
        Observable.just(initialCertificates), completeCertificateDates,
    ) { set, map -> buildItemsFor(set, map) }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, addingTo(disposables))


    /**
     * A certificate with no date yet gets an empty date string instead of being left out.
     */
    private fun buildItemsFor(certificates: Set<Certificate>, completeCertificate: Map<Certificate, Date>): List<Any> = pageBuilder.build {
        certificates.forEach {
            val date = completeCertificate[it]
            val formattedDate = date?.let { dateFormatProvider.getNumericDate().formatDate(date) }.orEmpty()
            item(it, formattedDate)
        }
    }


    /**
     * Runs after every stream property above is initialised; moving it above them would let
     * observeInputs read uninitialised fields.
     */
    init {
        observeInputs()
        observeSubmitState()
    }

    /**
     * Only the certificate whose id matches the one the screen was opened with keeps its existing
     * worker-certificate fields. Every other entry becomes a new WorkerCertificate with "" and
     * null for its first two fields.
     */
    private fun entryToWorkerCertificate(entry: Map.Entry<Certificate, Date>): WorkerCertificate {
        val workerCertificate = dateArgs.workerCertificate
        val (certificate, date) = entry
        return if (certificate.id == workerCertificate?.certificate?.id)
            workerCertificate.copy(date = date)
        else WorkerCertificate("", null, date, certificate)
    }

    /**
     * Seeds the map only when the worker certificate already has a date; otherwise it starts
     * empty.
     */
    private fun initialDates(): Map<Certificate, Date> = dateArgs.workerCertificate?.let { it.date?.let { date -> mapOf(it.certificate to date) } } ?: emptyMap()

    private fun observeSubmitState() {
        // True once every initial certificate has a key in the map. It is joined with the
        // not-sending flag through BooleanFunctions.combine.
        val certificatesSelected = completeCertificateDates.map { it.keys.containsAll(initialCertificates) }
        val idle = stateStream().map { !it.isSending }
        val submitEnabled = Observable.combineLatest(certificatesSelected, idle, BooleanFunctions.combine)

        bindState(
            submitEnabled,
            512,
        )
    }

    /**
     * Config results without pick params are skipped. concatAll runs the remaining uploads one
     * after another, and toList gathers their (config, result) pairs into one list for the save.
     * With no capture flow, the list is empty and the save still runs.
     */
    private fun uploadDocuments(certificates: List<WorkerCertificate>) {
        val flow = dateArgs.docCaptureFlowResult
        val captureResult = flow?.configResultList.orEmpty()
        val fileData = captureResult
            .mapNotNull { configResult -> UseCaseFunction.DocumentPickParams.fromResult(configResult)?.let { uploadFileUseCase(it) }?.map { Pair(configResult.config, it) } }
        val files = fileData.concatAll().toList().toObservable()
        val submit = files.switchMap { setWorkerCertificatesUseCase(SecurityTrainingListViewModel.Params(certificates, it)) }
        submit.reportSendingState()
            .subscribeBy(onError = { handleUploadError(it) }, onComplete = { finishFlow() })
            .addTo(disposables)
    }

    private fun handleUploadError(it: Throwable) {
        headsUpStream.showError(it)
    }

    private fun finishFlow() {
        tracker.trackFileUploadResult()
        navigator.finishDocCapture(dateArgs.docCaptureFlowResult)
    }

    /**
     * Each certificate selection is paired with the current map so the picker opens on that
     * certificate's date. The all-same dialog follows a date pick only when there is more than one
     * certificate. Submit is throttled to one per 500 ms and sends the latest map.
     */
    private fun observeInputs() {
        certificateSelections.withLatestFrom(completeCertificateDates)
            .subscribeBy(onNext = { openDatePicker(it) })
            .addTo(disposables)

        if (initialCertificates.size > 1)
            dateSelections.subscribeBy(onNext = { openAllSameDatePicker(it) })
                .addTo(disposables)

        uiEventStream.events
            .filter { it is DateInputUiEvent.Submit }
            .map { it as DateInputUiEvent.Submit }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(completeCertificateDates) { _, map -> map }
            .map { it.map { entry -> entryToWorkerCertificate(entry) } }
            .subscribeBy(onNext = { onDocumentsUploaded(it) })
            .addTo(disposables)
    }

    /**
     * Falls back to the current time in the default time zone when the certificate has no date
     * yet.
     */
    private fun openDatePicker(it: Pair<Certificate, Map<Certificate, Date>>) {
        val (certificate, certificates) = it
        val date = certificates[certificate]
            ?.toCalendar(utc)
            ?: Calendar.getInstance()

        val destination = PickCertificateDateDialog(date)
        navigationStream.postEvent(NavigationEvent.dialog(destination))
    }

    private fun openAllSameDatePicker(it: Date) {
        navigationStream.postEvent(NavigationEvent.dialog(allSameDateDialog))
    }

    private fun onDocumentsUploaded(it: List<WorkerCertificate>) {
        tracker.trackDateCtaClick()
        uploadDocuments(it)
    }

    companion object {
        /**
         * DataPick sets one certificate's date; ApplyAll carries the last DataPick so the scan can
         * copy its date to all certificates.
         */
        sealed interface UiEvent {
            data class DataPick(val certificate: Certificate, val date: Date) : UiEvent
            data class ApplyAll(val lastEvent: DataPick) : UiEvent
        }
    }
}
