/*
 * Drives a form that collects a document number, an issue date and an expiration date, then saves
 * them for a document. When the nav args carry a document id, the saved input is loaded once and
 * seeds the number field and both date streams; otherwise dates come only from picker events on
 * uiEventStream. The number field and the two date streams combine into validInputStream, whose
 * latest value is saved on a call-to-action click before navigating to confirmation. Shared
 * streams use replay(1) with autoConnect, so later subscribers such as the lazy LiveData get the
 * last value.
 */
package app.document.input

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.events.EventRelay
import app.melnenor.DocCaptureFlowHelper
import app.doccollection.analytics.DocCollectionTracker
import app.zaldavan.DocumentNavigator
import app.extensions.toFlowable
import app.extensions.toLiveData
import format.LoggedMapper
import app.ids.DocCaptureFormIdNavGraphArgs
import rx.extensions.disposeWith
import app.time.DateFormatProvider
import app.time.addDays
import app.time.addYears
import app.time.getUtc as calendarTimeZone
import app.time.formatDate
import app.time.toCalendar
import app.time.toDate
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputId
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.collection.android.dialog.DateType
import com.soldania.feature.document.collection.android.dialog.PickDocumentDateDialog
import feedback.message.UserMessenger
import carddate.events.CardDateEvent
import carddate.events.hasHighFlag
import carddate.events.hasLowFlag
import carddate.events.hasMidFlag
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.Calendar
import java.util.Date
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import timber.log.Timber
import app.text5.hasText
import usecase.GetDocumentCollectionInputIdUseCase
import usecase.SetDocumentCollectionInputIdUseCase

class DocumentCollectionInputViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    getDocumentCollectionInputIdUseCase: GetDocumentCollectionInputIdUseCase,
    private val setDocumentCollectionInputIdUseCase: SetDocumentCollectionInputIdUseCase,
    private val dateFormatProvider: DateFormatProvider,
    private val headsUpStream: UserMessenger,
    private val navigationStream: NavigationStream,
    private val documentNavigator: DocumentNavigator,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val tracker: DocCollectionTracker,
    errorMessageMapper: LoggedMapper<Throwable, String>
) : StateViewModel(SubmitUiModel(12583936)) {
    /**
     * Caches the id obtained from the capture flow, so a second call-to-action click uses it
     * instead of waiting on the flow again.
     */
    private var documentId: String? = null
    private val navArgs = DocCaptureFormIdNavGraphArgs.fromSavedStateHandle(savedStateHandle)
    val documentNumberField = ObservableField<String>()
    /**
     * LazyThreadSafetyMode.NONE builds the LiveData on first access without locking, so it must
     * only be read from one thread.
     */
    val issueDateLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) { issueDateLiveDataFactory() }
    val expirationDateLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) { expirationDateLiveDataFactory() }
    val uiEventStream = uiEventStreamFactory.create()
    private val documentInputIdStream: Observable<DocumentCollectionDocumentInputId> =
        if (navArgs.documentId.hasText()) {
            // On a load error, retryWhen waits for a RetryLoadClick event and then subscribes
            // again. The cached last input is shared by both date streams.
            val docCollInputIdStream = getDocumentCollectionInputIdUseCase(navArgs.documentId.orEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { documentNumberField.set(it.documentNumber) }
                .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
                // Loading is retried when the user asks for it
                .retryWhen { errors ->
                    errors.flatMap {
                        uiEventStream.events.filter { event -> event is CardDateEvent.RetryLoadClick }
                    }
                }
                .replay(1)
                .autoConnect(1, disposeWith(disposables))
            docCollInputIdStream
        } else {
            // With no document id, startWith below adds nothing, so each date stream stays silent
            // until the user picks a date.
            Observable.empty()
        }
    private val issueDateStream: Observable<Optional<Date>> = uiEventStream.events
        .filter { it is CardDateEvent.IssueDateSelected }
        .map { it as CardDateEvent.IssueDateSelected }
        .observeOn(AndroidSchedulers.mainThread())
        .map { date ->
            val calendar = Calendar.getInstance(calendarTimeZone()).apply { set(date.year, date.month, date.day, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
            Optional.of(calendar.toDate())
        }
        .startWith(documentInputIdStream.map { Optional.ofNullable(it.issueDate) }.onErrorComplete())
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    // An expiration date is only kept while it is after the issue date
    private val expirationDateStream: Observable<Optional<Date>> = Observable.combineLatest(
        uiEventStream.events
            .filter { it is CardDateEvent.ExpirationDateSelected }
            .map { it as CardDateEvent.ExpirationDateSelected }
            .observeOn(AndroidSchedulers.mainThread())
            .map { date ->
                val calendar = Calendar.getInstance(calendarTimeZone()).apply { set(date.year, date.month, date.day, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
                Optional.of(calendar.toDate())
            }
            .startWith(documentInputIdStream.map { Optional.ofNullable(it.expirationDate) }.onErrorComplete()),
        issueDateStream,
        BiFunction { expirationDateOptional: Optional<Date>, issueDateOptional: Optional<Date> ->
            val expirationDate = expirationDateOptional.getOrNull()
            val issueDate = issueDateOptional.getOrNull()
            val isAfterIssueDate =
                if (expirationDate != null && issueDate != null) expirationDate.after(issueDate) else false
            Optional.ofNullable(expirationDateOptional.takeIf { isAfterIssueDate }?.getOrNull())
        }
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .autoConnect(1, disposeWith(disposables))
    /**
     * combineLatest emits only after all three sources have emitted. Until then, call-to-action
     * clicks find no value and are dropped by withLatestFrom.
     */
    private val validInputStream: Observable<DocumentCollectionDocumentInputId> =
        Observable.combineLatest(
            documentNumberField.toFlowable(),
            issueDateStream,
            expirationDateStream,
            ::buildInputId
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    /**
     * Kotlin runs initializers in declaration order, so this block sits after the stream
     * properties it uses; placed above them, it would see nulls.
     */
    init {
        setupStateBindings()
        setupDialogs()
        tracker.trackIdInputPageView()
        // Without either nav arg there is nothing to save to, so the screen posts a back event.
        // The setup above still runs.
        if (navArgs.docCaptureFlowResult == null && navArgs.documentId == null) {
            Timber.e("mireLiaFlowResult or documentId should be present")
            navigationStream.postEvent(NavigationEvent.back())
        }
    }

    /**
     * An empty Optional becomes an empty string; a date is formatted with the numeric pattern from
     * dateFormatProvider.
     */
    private fun issueDateLiveDataFactory(): LiveData<String> {
        return issueDateStream
            .map { dateOptional ->
                dateOptional.getOrNull()?.let { date -> dateFormatProvider.getNumericDate().formatDate(date) }.orEmpty()
            }
            .toLiveData()
    }

    private fun expirationDateLiveDataFactory(): LiveData<String> {
        return expirationDateStream
            .map { dateOptional ->
                dateOptional.getOrNull()?.let { date -> dateFormatProvider.getNumericDate().formatDate(date) }.orEmpty()
            }
            .toLiveData()
    }

    /**
     * Feeds boolean views of each field into the state under the given flag values.
     */
    private fun setupStateBindings() {
        val documentNumberHasInput = documentNumberField.toFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.isNotBlank() }
        bindState(documentNumberHasInput, 4096)
        // Any emission counts here, including an empty Optional from a loaded input.
        bindState(issueDateStream.map { true }, 8192)
        bindState(expirationDateStream.map { it.isPresent }, 16384)
        // True only while nothing is sending and all three flags hold; the result is bound back as
        // another flag.
        val loadingFinished = stateStream().map { !it.isSending && it.hasMidFlag() && it.hasHighFlag() && it.hasLowFlag() }
        bindState(loadingFinished, 512)
    }

    private fun buildInputId(
        documentNumber: String,
        issueDate: Optional<Date>,
        expirationDate: Optional<Date>
    ): DocumentCollectionDocumentInputId {
        // The empty documentId is replaced by copy in updateIdDocument once the real id is known.
        return DocumentCollectionDocumentInputId(
            documentId = "",
            documentNumber = documentNumber,
            issueDate = issueDate.getOrNull(),
            expirationDate = expirationDate.getOrNull()
        )
    }

    private fun setupDialogs() {
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap opens
        // one picker.
        uiEventStream.events
            .filter { it is CardDateEvent.IssueDateInputClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(
                issueDateStream,
                BiFunction { _: Any, issueDate: Optional<Date> -> issueDate }
            )
            .subscribeBy { issueDate ->
                showIssueDatePicker(issueDate)
            }
            .addTo(disposables)
        // Each click is mapped to the latest issue date, which then pairs with the latest
        // expiration date below.
        val expirationDateClicks = uiEventStream.events
            .filter { it is CardDateEvent.ExpirationInputClick }
            .map { it as CardDateEvent.ExpirationInputClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(
                issueDateStream,
                BiFunction { _: CardDateEvent.ExpirationInputClick, issueDate: Optional<Date> ->
                    issueDate
                }
            )
        // The expiration picker also opens by itself when the expiration date no longer fits the issue date
        Observable.merge(
            expirationDateClicks.withLatestFrom(expirationDateStream),
            issueDateStream.withLatestFrom(expirationDateStream)
                .filter { (issueDate, expirationDate) ->
                    val date = expirationDate.getOrNull()
                    !(date != null && date.after(issueDate.getOrNull()))
                }
                .map { (issueDate, expirationDate) -> issueDate to expirationDate }
        ).subscribeBy {
            showExpirationDatePicker(it)
        }
            .addTo(disposables)
        // Saves the latest combined input. Clicks before validInputStream has a value are ignored.
        uiEventStream.events.filter { it is CardDateEvent.CtaClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .withLatestFrom(
                validInputStream,
                BiFunction { _: Any, params: DocumentCollectionDocumentInputId -> params }
            )
            .subscribeBy(onNext = ::updateIdDocument)
            .addTo(disposables)
    }

    private fun showIssueDatePicker(issueDate: Optional<Date>) {
        // The picker allows from 20 years back up to today, and opens on the current issue date or
        // today.
        val minDate = Calendar.getInstance().apply { addYears(-20) }
        navigationStream.postEvent(
            NavigationEvent.dialog(
                PickDocumentDateDialog(
                    DateType.IssueDate.INSTANCE,
                    minDate,
                    Calendar.getInstance(),
                    issueDate.getOrNull()?.toCalendar() ?: Calendar.getInstance()
                )
            )
        )
    }

    private fun showExpirationDatePicker(issueDateAndExistingDate: Pair<Optional<Date>, Optional<Date>>) {
        val (issueDate, expirationDate) = issueDateAndExistingDate
        // The minimum is the day after the issue date, matching the after() rule in
        // expirationDateStream; with no issue date it is 10 years back. The maximum is 20 years
        // ahead.
        val minDate = issueDate.getOrNull()?.toCalendar()?.apply { addDays(1) } ?: Calendar.getInstance()
            .apply { addYears(-10) }
        val initialDate = expirationDate.getOrNull()?.toCalendar() ?: Calendar.getInstance()
        val maxDate = Calendar.getInstance().apply { addYears(20) }
        navigationStream.postEvent(
            NavigationEvent.dialog(
                PickDocumentDateDialog(
                    DateType.ExpirationDate.INSTANCE,
                    minDate,
                    maxDate,
                    initialDate
                )
            )
        )
    }

    private fun updateIdDocument(id: DocumentCollectionDocumentInputId) {
        tracker.trackIdInputCtaClick()
        // A nav-arg id wins over the cached one. With neither an id nor a capture flow result, the
        // click does nothing.
        val documentId = navArgs.documentId ?: this.documentId
        val docCaptureFlowResult = navArgs.docCaptureFlowResult
        val documentIdStream = if (documentId != null) {
            Observable.just(documentId)
        } else {
            if (docCaptureFlowResult == null) return
            // Waits for an emission whose first element is a Document with a non-blank id, and
            // caches that id.
            docCaptureFlowHelper.observeCancel(docCaptureFlowResult)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { ((it as List<*>).firstOrNull() as Document?)?.id.hasText() }
                .map { ((it as List<*>).firstOrNull() as Document?)?.id.orEmpty() }
                .doOnNext { this.documentId = it }
        }
        // switchMap drops an unfinished save when a newer id arrives. A successful save emits the
        // id, which drives navigation; errors go to a global message.
        documentIdStream
            .switchMap { id2 ->
                setDocumentCollectionInputIdUseCase(id.copy(documentId = id2)).map { id2 }
            }
            .reportSendingState()
            .subscribeBy(onError = headsUpStream::postErrorGlobalMessage, onNext = ::navigateToNextStep)
            .addTo(disposables)
    }

    private fun navigateToNextStep(id: String) {
        // Passes the capture flow result from the nav args, which may be null, along with the
        // saved document id.
        documentNavigator.navigateToConfirmation(navArgs.docCaptureFlowResult, id)
    }
}
