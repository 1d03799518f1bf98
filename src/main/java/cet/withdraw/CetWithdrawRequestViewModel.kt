/*
 * View model for the withdraw-request page. It takes the page confirmation from the saved state,
 * builds the page cells and a sticky call-to-action as LiveData, and submits the withdraw. Page
 * cells are rebuilt on every RefreshEvent, plus once on first subscription. The call-to-action
 * cell is rebuilt from each state emission. A throttled CTA click, or an app event carrying a RIB
 * document, triggers the request. Success navigates back and then opens search home. Server code
 * 2410 starts RIB capture. Any other error is shown as a heads-up.
 */
package cet.withdraw

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.DocumentsUploadedEvent as DocumentsEvent
import app.jalvevex.events.EventRelay
import cet.withdraw.CetWithdrawPageBuilder.PageScope
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.CetTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import app.melnenor.DocCaptureFlowHelper
import format.LoggedMapper
import finance.RequestCetWithdrawUseCase
import headsup.HeadsUpStream
import app.extensions.toLiveData
import rx.extensions.disposableConsumer
import uievents.UiEvents
import app.core.rx.invokeToObservable
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers

public class CetWithdrawRequestViewModel(
  savedStateHandle: SavedStateHandle,
  uiEventStreamFactory: EventRelay.Factory,
  errorMessageMapper: LoggedMapper<Throwable, String>,
  private val appEventStream: EventRelay,
  private val headsUpStream: HeadsUpStream,
  private val pageBuilder: CetWithdrawPageBuilder,
  private val requestCetWithdrawUseCase: RequestCetWithdrawUseCase,
  private val deepLinkFactory: DeepLinkFactory,
  private val navigationStream: NavigationStream,
  private val cetTracker: CetTracker,
  private val docCaptureFlowHelper: DocCaptureFlowHelper
) : StateViewModel() {

  /**
   * Throws during construction if the screen argument is missing or null.
   */
  private val pageConfirmationArgs = CetWithdrawRequestFragmentArgs.fromSavedStateHandle(savedStateHandle)
  private val pageConfirmation = pageConfirmationArgs.cetPageConfirmation
  /**
   * This relay is created per instance. Refresh and click events from the UI arrive here.
   */
  public val eventStream: EventRelay = uiEventStreamFactory.create()

  /** Live data of the page's sticky call to action, rebuilt on each state change. */
  public val ctaLiveData: LiveData<*> by lazy(LazyThreadSafetyMode.NONE) {
    // Every state emission builds a fresh call-to-action cell outside any page build, using the
    // sending and enabled flags of that state.
    stateStream()
        .map { stateEvent ->
          Optional.of(
              pageBuilder.buildCell { (this as PageScope).addStickyCta(stateEvent.isSending, stateEvent.isCtaEnabled) }!!
          )
        }
        .toLiveData()
  }

  /** Live data of the page's cells. */
  public val modelLiveData: LiveData<*> by lazy(LazyThreadSafetyMode.NONE) {
    // Lazy because modelStream is declared further down. Reading it in a plain initializer here
    // would see it uninitialized, while first access after construction finds it set.
    modelStream.toLiveData()
  }

  /**
   * Only RefreshEvents pass the filter. startWithItem gives one build as soon as the stream is
   * subscribed, with no event needed.
   */
  private val modelStream = eventStream.events
      .filter { it is UiEvents.RefreshEvent }
      .observeOn(Schedulers.computation())
      .startWithItem(UiEvents.RefreshEvent.instance)
      .doOnNext {
        // A state update is submitted before every rebuild, including the initial one.
        submitUpdate(StateUpdate(SubmitUiModel(8), true))
      }
      .map { buildModels() }
      .reportContentLoadingState(12, errorMessageMapper = errorMessageMapper)
      .retryWhen { errors ->
        // A failed stream is resubscribed on the next refresh event
        errors.flatMap { eventStream.events.filter { it is UiEvents.RefreshEvent }.take(1) }
      }
      .replay(1)
      .autoConnect(1, disposableConsumer(disposables))

  /**
   * The tracking call runs once per view model instance, after both subscriptions are in place.
   */
  init {
    observeCtaVisibility()
    observeUiEvents()
    cetTracker.trackPageConfirmation(pageConfirmation)
  }

  private fun buildModels(): List<*> = pageBuilder.build { buildMainPage() }

  /**
   * The title cell is the header of the first section, whose body holds the content rows. A second
   * section holds the bloc info cells.
   */
  private fun PageScope.buildMainPage() {
    buildSection(
        addTitle(
            title = pageConfirmation.title,
            description = pageConfirmation.subtitle
        ),
        sectionType = SectionType.RAW,
        dividerType = DividerType.DEFAULT
    ) {
      (this as PageScope).addContentSection()
    }
    blocInfoSection {
      (this as PageScope).addBlocInfoSection()
    }
  }

  private fun PageScope.addContentSection() {
    // The index is zero-based and goes into each row's accessibility label. Three items give 0, 1
    // and 2.
    pageConfirmation.content.forEachIndexed { index, cetPageConfirmationContent ->
      addContentRow(index, cetPageConfirmationContent)
    }
  }

  private fun PageScope.addBlocInfoSection() {
    pageConfirmation.blocs.forEach { d: DSBlocInfo ->
      blocInfoCell(d)
    }
  }

  private fun requestWithdraw() {
    cetTracker.trackCetSubmit()
    // The submit is tracked on every attempt, including repeats triggered by uploaded documents.
    // Results are mapped to Unit because only success matters to the navigation handler.
    requestCetWithdrawUseCase.invokeToObservable()
        .map { Unit }
        .reportSendingState()
        .subscribeBy(
            onError = ::handleWithdrawError,
            onNext = ::navigateAfterWithdraw,
        )
        .addTo(disposables)
  }

  private fun handleWithdrawError(error: Throwable) {
    // Error code 2410 leads to the RIB document capture flow
    if (error is ServerException && error.code == 2410) {
      startRibCapture()
    } else {
      headsUpStream.showError(error)
    }
  }

  /**
   * Success pops this screen first and then posts the search-home deep link.
   */
  private fun navigateAfterWithdraw(it: Unit) {
    navigationStream.postEvent(NavigationEvent.back())
    navigationStream.postDeepLinkRequest(deepLinkFactory.buildSearchHome())
  }

  private fun startRibCapture() {
    // The capture's disposable joins disposables, so it is cleared together with the view model.
    docCaptureFlowHelper
        .launchDocCapture("RIB")
        .addTo(disposables)
  }

  /** Requests the withdraw on CTA clicks, and again when documents containing a RIB arrive. */
  private fun observeUiEvents() {
    // throttleFirst drops clicks within 500 ms of an accepted one. Clicks at 0, 200 and 600 ms
    // give requests at 0 and 600.
    eventStream.events
        .filter { it is UiEvents.CtaClickEvent }
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe { uiEvent ->
          when (uiEvent) {
            is UiEvents.CtaClickEvent -> requestWithdraw()
            else -> Unit
          }
        }
        .addTo(disposables)

    // Listens on the app-wide relay, which is separate from the page's own event stream. Document
    // events are throttled the same way as clicks.
    appEventStream.events
        .filter { it is DocumentsEvent }
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe { documentsEvent ->
          when (documentsEvent) {
            is DocumentsEvent -> {
              // An empty document list, or one without a RIB document, triggers nothing.
              if (documentsEvent.documents.any { it.type == "RIB" }) requestWithdraw()
            }
            else -> Unit
          }
        }
        .addTo(disposables)
  }

  private fun observeCtaVisibility() {
    // Binds the negation of isSending under key 512, so the bound value is false while a request
    // is in flight.
    bindState(stateStream().map { it.isSending.not() }, 512)
  }
}
