/*
 * Drives the medical-visit expiry date screen from the UI events of uiEventStream. Date picks
 * become UTC day dates in expiryDateStream, which feeds the formatted date LiveData, a state flag,
 * the picker's preset date and each submission. A submit waits once for the captured documents
 * from docCaptureFlowHelper and caches them. It then sends the first document's id with the date
 * to setAppointmentDate and hands the capture result to navigator.
 */
package norvolor.expiry

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.MedicalVisitTrackers
import com.soldania.feature.norvolor.date.android.dialog.PickMedicalVisitExpiryDateDialog
import javax.inject.Provider as ValueProvider
import app.time.DateFormatProvider
import app.time.addYears
import app.time.formatDate
import app.time.getUtc
import app.time.subtractDays
import app.time.toCalendar
import app.time.toDate
import app.time.truncateToDay
import dialog.TimesheetDialog
import app.melnenor.DocCaptureFlowHelper
import app.mireLia.DocCaptureFormMedicalVisitArgs
import app.jalvinex.DocCaptureCallbacks
import events.MedicalVisitDateUiEvent
import com.soldania.core.data.model.document.Document
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import app.extensions.toLiveData
import app.domain.SecurityTrainingListViewModel as MedicalVisitDataSource
import feedback.message.UserMessenger
import javax.inject.Provider as AppFeaturesProvider
import rx.extensions.startWithEmptyOptional as startWithEmpty
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional as toOptional
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.events.EventRelay
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Parameters without val are stored in the private fields below; only navigator is a property
 * directly.
 */
class MedicalVisitExpiryViewModel(
    uiUiEventStreamFactory: EventRelay.Factory,
    savedStateHandle: SavedStateHandle,
    config: ValueProvider<SoldaniaConfig>,
    dateInfoDialog: AppFeaturesProvider<TimesheetDialog>,
    headsUpStream: UserMessenger,
    docCaptureFlowHelper: DocCaptureFlowHelper,
    dateFormatProvider: DateFormatProvider,
    medicalVisitDataSource: MedicalVisitDataSource,
    navigationStream: NavigationStream,
    medicalVisitTrackers: MedicalVisitTrackers,
    private val navigator: DocCaptureCallbacks,
) : StateViewModel(
    initialState = SubmitUiModel(12583936),
) {

    /**
     * A Provider read on each date-picker opening, so the maximum duration comes from the config
     * of that moment.
     */
    private val configuration = config
    /**
     * get() is called on each info tap, so each opening posts whatever dialog the provider
     * supplies then.
     */
    private val dateInfoDialog = dateInfoDialog
    private val headsUpStream = headsUpStream
    private val docCaptureFlowHelper = docCaptureFlowHelper
    private val dateFormatProvider = dateFormatProvider
    private val medicalVisitDataSource = medicalVisitDataSource
    private val navigationStream = navigationStream
    private val medicalVisitTrackers = medicalVisitTrackers

    // Captured documents are observed only until the first emission, which a resubmit reuses
    private var documentCaptured: List<*>? = null
    /**
     * Read once at construction; it supplies the appointment id and the capture result that each
     * submission uses.
     */
    private val docCaptureArgs = DocCaptureFormMedicalVisitArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Lazy because this property is declared above expiryDateStream, whose initializer runs later;
     * reading that stream eagerly here would see null.
     */
    val expiryDateLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        expiryDateStream
            .map {
                dateFormatProvider.getNumericDate().formatDate(it)
            }.toLiveData()
    }

    /**
     * Declared above expiryDateStream because that initializer reads its events; placed below, the
     * read would find it null.
     */
    val uiEventStream = uiUiEventStreamFactory.create()

    /**
     * The picked day becomes a UTC date at the start of that day. Picking the same day again emits
     * nothing, and replay(1) keeps the last pick for later subscribers and for withLatestFrom.
     */
    private val expiryDateStream = uiEventStream
        .events
        .filter { it is MedicalVisitDateUiEvent.DateSelected }
        .map { it as MedicalVisitDateUiEvent.DateSelected }
        .map { event ->
            val calendar = Calendar
                .getInstance(getUtc())
                .apply {
                    set(event.year, event.month, event.day)
                }
            // Calendar months start at 0, so month 2 means March. set keeps the current clock
            // time, which truncateToDay clears to 00:00 UTC so two picks of one day compare equal.
            // autoConnect(1) connects on the first subscriber and puts the connection in
            // disposables.
            return@map calendar
                .truncateToDay()
                .toDate()
        }
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Runs after every property initializer above, so expiryDateStream already exists here.
     */
    init {
        subscribeInitialState()
        subscribeToEvents()
        // Tracked once per view model instance.
        medicalVisitTrackers.trackDateInputView()
    }

    /**
     * Emits false before any pick, then true for each new distinct date.
     */
    private fun subscribeInitialState() {
        // State flag 512 tells whether an expiry date has been picked
        bindState(expiryDateStream
            .map { true }
            .startWithItem(false), 512)
    }

    /**
     * Each submit builds a new chain added to disposables. With no cached list and no capture
     * result in the arguments the source is empty, so neither setAppointmentDate nor
     * navigator.submitResult runs.
     */
    private fun sendExpirationDate(
        date: Date,
    ) {
        // Tracked first, so a submit that later fails or does nothing is still counted.
        medicalVisitTrackers.trackDateInputCtaClick()
        // This local shadows the field; this.documentCaptured below refers to the field.
        val documentCaptured = docCaptureArgs.docCaptureFlowResult

        (
            this.documentCaptured?.let { Observable.just(it) }
            ?: if (documentCaptured == null) Observable.empty()
            else docCaptureFlowHelper.observeCancel(documentCaptured).cast(List::class.java)
                .observeOn(Schedulers.computation())
                .doOnNext {
                    // Caching the list lets later submits use Observable.just and skip
                    // observeCancel, so a retry after a failed request reuses the same documents.
                    this.documentCaptured = it
                }
            ).switchMap { list ->
                val id = (list
                    .firstOrNull() as Document?)
                    ?.id
                // An empty list or a missing id throws here, so the chain ends in onError and a
                // global error message is shown.
                requireNotNull(id)
                Timber.d("MV documentId %s", id)
                // switchMap drops an in-flight request if the source emits again. On success
                // navigator gets the arguments' capture result, not the cached list.
                return@switchMap medicalVisitDataSource.setAppointmentDate(docCaptureArgs.appointmentId, id, date)
            }
            .reportSendingState()
            .subscribeBy(
                onNext = { navigator.submitResult(documentCaptured) },
                onError = headsUpStream::postErrorGlobalMessage
            )
            .addTo(disposables)
    }

    /**
     * Each tap stream is throttled with throttleFirst over 500 ms: taps at 0, 200 and 600 ms pass
     * only at 0 and 600.
     */
    private fun subscribeToEvents() {
        // withLatestFrom drops submits made before any date is picked, because expiryDateStream
        // has not emitted yet; later submits carry the last pick.
        uiEventStream.events
            .filter { it is MedicalVisitDateUiEvent.SubmitClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(expiryDateStream, { _, date -> date })
            .subscribeBy(
                onNext = this::sendExpirationDate,
                onError = headsUpStream::postErrorGlobalMessage,
            )
            .addTo(disposables)

        uiEventStream.events
            .filter { it is MedicalVisitDateUiEvent.InfoClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event !is MedicalVisitDateUiEvent.InfoClicked) return@subscribe
                medicalVisitTrackers.trackDateInputSecondaryCtaClick()
                navigationStream.postEvent(
                    NavigationEvent.dialog(dateInfoDialog.get()),
                )
            }
            .addTo(disposables)

        // startWithEmpty gives withLatestFrom a value from the start, so a tap before any pick
        // still opens the picker, preset to today.
        uiEventStream.events
            .filter { it is MedicalVisitDateUiEvent.DateClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(
                expiryDateStream
                    .toOptional()
                    .startWithEmpty(),
                BiFunction { _, date -> date }
            )
            .subscribeBy(
                onNext = { currentDate ->
                    val minDate = Calendar.getInstance()
                    val maxDate = Calendar.getInstance().apply {
                        // The range starts now and ends one day before the duration's anniversary:
                        // with a duration of 5, the last day offered is five years minus one day
                        // from today.
                        addYears(configuration.get().medicalVisitMaxDuration)
                        subtractDays(1)
                    }

                    val date = currentDate
                        .getOrNull()
                        ?.toCalendar()
                        ?: Calendar.getInstance()

                    val dialog = PickMedicalVisitExpiryDateDialog(minDate, maxDate,date)
                    navigationStream.postEvent(NavigationEvent.dialog(dialog))
                }
            )
            .addTo(disposables)
    }
}
