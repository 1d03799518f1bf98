/*
 * Loads an existing SSN record when the navigation arguments carry a document id, prefills the
 * text field and the temporary-number flag from it, and lets the user edit and submit. Typed text
 * flows through whitespace stripping and the validator into the state. Submit events are throttled
 * and paired with the latest text and flag. The document id comes from navigation, a cached id or
 * the capture flow, and is sent through the use case. Both observable fields are written by
 * loading and read at submit.
 */
package app.agreement

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.melnenor.DocCaptureFlowHelper
import app.doccollection.analytics.DocCollectionTracker
import app.zaldavan.DocumentNavigator
import app.documents.collection.DocumentCollectionSearch
import app.extensions.toFlowable
import app.extensions.toLiveData
import app.jalvevex.events.RetryEvent
import app.jalvevex.events.SubmitEvent as ThrottleEvent
import app.flags2.isHidden
import app.flags2.isLocked as isSSNEnabled
import app.flags2.reasonText as ssnErrorMessage
import app.core.rx.UseCase
import app.jalvevex.events.EventRelay
import app.ids.DocCaptureFormVitalNavGraphArgs
import app.text3.TextSource
import app.text5.hasText
import app.validation.SocialSecurityNumberValidator
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputVital
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import kotlin.LazyThreadSafetyMode
import rx.extensions.disposeWith
import java.util.concurrent.TimeUnit

class SsnInputViewModel(
  savedStateHandle: SavedStateHandle,
  uiEventStreamFactory: EventRelay.Factory,
  getInputVitalInteractor: DocumentCollectionSearch,
  errorMessageMapper: LoggedMapper<Throwable, String>,
  private val headsUpStream: UserMessenger,
  private val setInputVitalUseCase: @JvmSuppressWildcards UseCase<DocumentCollectionDocumentInputVital, Observable<*>>,
  private val socialSecurityNumberValidator: SocialSecurityNumberValidator,
  private val textSource: TextSource,
  private val documentNavigator: DocumentNavigator,
  private val docCaptureFlowHelper: DocCaptureFlowHelper,
  private val tracker: DocCollectionTracker
) : StateViewModel(SubmitUiModel(12583936)) {

  companion object {
    /**
     * Matches one whitespace character, so "123 45 6789" becomes "123456789" for validation and
     * for the submitted value.
     */
    private val WHITESPACE_REGEX = "\\s".toRegex()
  }

  private val navArgs = DocCaptureFormVitalNavGraphArgs.fromSavedStateHandle(savedStateHandle)
  /**
   * Caches the id resolved from the capture flow, so later submits reuse it instead of observing
   * the capture again.
   */
  private var documentId: String? = null

  /**
   * isSSNEnabled and ssnErrorMessage are import aliases of isLocked and reasonText, so these
   * expose those two state fields.
   */
  val isSsnEnabledLiveData by lazyStateOf(SubmitUiModel::isSSNEnabled)

  val ssnErrorMessageLiveData by lazyStateOf(SubmitUiModel::ssnErrorMessage)

  /**
   * Holds the SSN text itself. It is prefilled by loading, cleared when the flag turns true, and
   * read at submit.
   */
  val ssnErrorField = ObservableField<String>()

  // Starts with false until the certificate stream emits
  val savedFlagLiveData: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
    val source = certificateStream.toLiveData()
    MediatorLiveData<Boolean>().apply {
      value = false
      // Each certificate emission replaces the value. If that stream is empty, the value stays
      // false.
      addSource(source) { value = it }
    }
  }

  /**
   * Holds the isNtt flag, which submit passes as the temporary working number.
   */
  val loadingState3 = ObservableBoolean()

  val uiEventStream = uiEventStreamFactory.create()

  private val vitalInputStream: Observable<DocumentCollectionDocumentInputVital> =
    if (navArgs.documentId.hasText()) {
      // On failure, each RetryEvent resubscribes. replay(1).autoConnect shares one search and
      // keeps the last record for late subscribers.
      getInputVitalInteractor.searchDocuments(navArgs.documentId.orEmpty())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          ssnErrorField.set(it.socialSecurityNumber)
          loadingState3.set(it.isNtt)
        }
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .retryWhen { it.flatMap { uiEventStream.events.filter { event -> event is RetryEvent } } }
        .replay(1)
        .autoConnect(1, disposeWith(disposables))
    } else {
      // With no document id there is no prefill, and the certificate stream may never emit.
      Observable.empty()
    }

  /**
   * A capture-flow result takes precedence. Otherwise the value is showNtt from the loaded record.
   */
  private val certificateStream = navArgs.docCaptureFlowResult?.let {
    Observable.just(it.docCapture.inputDocumentTypes.contains("VITAL_CARD_CERTIFICATE"))
  } ?: vitalInputStream.map { it.showNtt }

  private val loadingStream = loadingState3.toFlowable().observeOn(AndroidSchedulers.mainThread())

  /**
   * Runs after every property above is initialized. The page view is tracked once per view model.
   */
  init {
    bindState()
    bindEvents()
    tracker.trackSsnInputPageView()
  }

  private fun bindState() {
    // publish plus the connect below lets all derived streams share one field subscription and
    // miss no early text.
    val ssnInputStream = ssnErrorField.toFlowable().observeOn(AndroidSchedulers.mainThread()).publish()

    val textToValidate = textSource.text.toString()
    val validationResultStream = ssnInputStream
      .map { it.replace(WHITESPACE_REGEX, "") }
      .map(socialSecurityNumberValidator.validator::matches)
    // Emits true on each input and false two seconds later
    val focusDelayStream = Observable.merge(ssnInputStream.map { true }, ssnInputStream.delay(2, TimeUnit.SECONDS).map { false })

    // Typing at 0 s and 1 s makes the focus stream emit true, true, then false at 2 s and 3 s.
    // textToValidate is read once here.
    bindFields(ssnInputStream, validationResultStream, focusDelayStream, 4096, 4194304) { textToValidate }

    ssnInputStream.connect(disposeWith(disposables))

    bindState(loadingStream.map { !it }, 8192)

    // True when not sending and either hidden or not locked.
    bindState(stateStream().map { !it.isSending && (it.isHidden || !it.isSSNEnabled) }, 512)
  }

  private fun bindEvents() {
    // Only the first submit in each 500 ms window passes, so a double tap submits once.
    val submitStream = uiEventStream.events
        .filter { it is ThrottleEvent }
        .throttleFirst(500, TimeUnit.MILLISECONDS)

    // Submits are dropped until both the text stream and the flag stream have emitted.
    submitStream.withLatestFrom(ssnErrorField.toFlowable(), loadingStream)
      .subscribeBy { (_, ssn, isTemporaryWorkingNumber) -> submitSsn(ssn, isTemporaryWorkingNumber) }
      .addTo(disposables)

    loadingStream
      .filter { it == true }
      .subscribeBy { ssnErrorField.set("") }
      .addTo(disposables)
  }

  private fun submitSsn(ssn: String, isTemporaryWorkingNumber: Boolean) {
    tracker.trackSsnInputCtaClick()
    // The id is taken from navigation first, then the cache, then the capture flow. With none of
    // these it returns after the click is tracked.
    val documentIdStream = (navArgs.documentId ?: documentId)?.let { Observable.just(it) }
      ?: navArgs.docCaptureFlowResult?.let { startCaptureResult ->
        docCaptureFlowHelper.observeCancel(startCaptureResult)
          .observeOn(AndroidSchedulers.mainThread())
          .map { ((it as List<*>).firstOrNull() as Document?)?.id.orEmpty() }
          .doOnNext { documentId = it }
      }
      ?: return

    // switchMap cancels an in-flight save when a new id arrives. Errors are posted globally, and
    // completion navigates to the capture result.
    documentIdStream
      .switchMap {
        val input = DocumentCollectionDocumentInputVital(
          documentId = it,
          socialSecurityNumber = ssn.replace(WHITESPACE_REGEX, ""),
          isNtt = isTemporaryWorkingNumber
        )
        setInputVitalUseCase(input).cast(Any::class.java)
      }
      .reportSendingState()
      .subscribeBy(
        onError = headsUpStream::postErrorGlobalMessage,
        onComplete = { documentNavigator.navigateToCaptureResult(navArgs.docCaptureFlowResult) }
      )
      .addTo(disposables)
  }
}
