/*
 * Drives a languages list screen by fetching the worker's language page and turning it into
 * display cells plus a sticky call to action. Fetches start with one built-in reload and repeat on
 * every later reload event, and a failed fetch waits for an error event before trying again. The
 * fetched page is combined with the submit state from the base class, so loading, error, empty and
 * filled content are all derived in one place. Both streams replay their latest value and connect
 * on the first subscriber, and their subscriptions end when the shared disposables are cleared.
 */
package app.language

import app.analytics.language.LanguageTracking
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ResultEvent as ExternalEvent
import app.extensions.toLiveData
import app.language.event.LanguageEvent
import app.profile2.GetWorkerLanguagesUseCase
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import androidx.lifecycle.LiveData
import com.soldania.core.data.model.cv.language.WorkerLanguagePage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CoreCommonTracker
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import io.reactivex.rxjava3.schedulers.Schedulers

class WorkerLanguageViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    private val appEventStream: EventRelay,
    private val pageBuilder: LanguageCellFactory,
    private val getWorkerLanguagesUseCase: GetWorkerLanguagesUseCase,
    private val errorMessageMapper: LoggedMapper<Throwable, String>,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val languageTracker: LanguageTracking,
    private val coreCommonTracker: CoreCommonTracker
) : StateViewModel() {

    /**
     * Local relay that carries reload, error, selection, other and back events, whether the UI or
     * this class posts them; it must be declared before init, which subscribes to it.
     */
    val eventStream: EventRelay = uiEventStreamFactory.create()

    // Sticky call to action, absent while the page has no language section
    val stateLiveData: LiveData<Optional<StickyCtaStemCell>> by lazy(LazyThreadSafetyMode.NONE) {
        // combineLatest emits only once both sources have a value, so no call to action is built
        // before the first page arrives. With isCtaEnabled true and isSending true, the result is
        // enabled false and loading true.
        Observable.combineLatest(pageStream, stateStream()) { page, state ->
            if (page.sections.isEmpty()) {
                Optional.empty<StickyCtaStemCell>()
            } else {
                Optional.of(pageBuilder.buildCell {
                    // The cast is what makes addStickyCta callable; a builder of any other type
                    // throws ClassCastException here.
                    this as LanguageCellFactory.LanguageCellBuilder
                    addStickyCta(enabled = state.isCtaEnabled && !state.isSending, loading = state.isSending)
                } as StickyCtaStemCell)
            }
        }.toLiveData()
    }

    /**
     * Exposes the built cell list from the stateStream property, unlike stateLiveData, which calls
     * the base stateStream() function.
     */
    val pageLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { stateStream.toLiveData() }

    private val pageStream by lazy { createPageStream() }
    private val stateStream by lazy { createStateStream() }

    /**
     * Handlers are subscribed before the page-view tracking call, so events posted from here on
     * are handled.
     */
    init {
        subscribeEvents()
        languageTracker.onListPageViewed()
    }

    /**
     * startWithItem makes the first fetch happen without any event, and switchMap drops a fetch
     * still in progress when a newer reload arrives. On error, retryWhen waits for the next
     * ErrorEvent and then resubscribes, which emits the starting reload again and fetches anew.
     */
    private fun createPageStream() =
        eventStream.events
            .filter { it is LanguageEvent.ReloadEvent }
            .startWithItem(LanguageEvent.ReloadEvent)
            .observeOn(Schedulers.computation())
            // Puts the screen in its loading state before each fetch
            .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
            .switchMap { getWorkerLanguagesUseCase.invokeToObservable().cast(WorkerLanguagePage::class.java) }
            .observeOn(Schedulers.computation())
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
            // A failed load is retried once the user asks for it
            .retryWhen { errors -> errors.switchMap { eventStream.events.filter { it is LanguageEvent.ErrorEvent }.take(1) } }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * The page side starts as an empty Optional, so cells such as the loader can be built before
     * any page exists. distinctUntilChanged keeps equal cell lists from being re-emitted.
     */
    private fun createStateStream() =
        Observable.combineLatest(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            ::buildContent
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    private fun buildContent(pageOptional: Optional<WorkerLanguagePage>, state: SubmitUiModel): List<Any> {
        // A missing page counts as loading even when the state says it is not.
        val isLoading = state.isLoading || pageOptional.isAbsent()
        return pageBuilder.buildCells {
            this as LanguageCellFactory.LanguageCellBuilder
            // The error state wins over loading, loading wins over empty, and only a present page
            // with sections builds content, so get() below is reached only with a page present.
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                loaderCell()
            } else if (pageOptional.get().sections.isEmpty()) {
                // Tracked on every build that finds no sections, not once per screen.
                coreCommonTracker.trackEmptyStateDisplayed(CoreCommonTracker.EmptyStatePage.LANGUAGES)
                addPlaceholderCell()
            } else {
                val page = pageOptional.get()
                blocInfoSection {
                    page.blocs.forEach { blocInfoCell(it) }
                }
                page.sections.forEach { languageSection ->
                    buildSection(sectionTitleCell(languageSection.title), sectionType = SectionType.RAW) {
                        languageSection.content.forEach { language ->
                            (this as LanguageCellFactory.LanguageCellBuilder).bindLanguage(language)
                        }
                    }
                }
            }
        }
    }

    private fun subscribeEvents() {
        // Any external result event reloads the page, and throttleFirst drops repeats within 500
        // ms of the first.
        appEventStream.events
            .filter { it is ExternalEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ExternalEvent) {
                    eventStream.post(LanguageEvent.ReloadEvent)
                }
            }.addTo(disposables)

        eventStream.events
            .filter { it is LanguageEvent.SelectionEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is LanguageEvent.SelectionEvent) {
                    // The click is tracked before navigating to the detail deep link built from
                    // the event's data.
                    languageTracker.onListCellClick()
                    navigationStream.post(deepLinkFactory.buildLanguageDetail(event.data))
                }
            }.addTo(disposables)

        // Back events also record an empty-state click before the shared throttle, so a back event
        // is tracked even when the throttle drops it. An Other event followed by a Back event
        // within 500 ms triggers only one navigation.
        Observable.merge(
            eventStream.events.filter { it is LanguageEvent.OtherEvent },
            eventStream.events.filter { it is LanguageEvent.BackEvent }
                .doOnNext { coreCommonTracker.trackEmptyStateClick(CoreCommonTracker.EmptyStatePage.LANGUAGES) }
        ).throttleFirst(500, TimeUnit.MILLISECONDS).subscribeBy {
            handleNavigation(it as LanguageEvent)
        }.addTo(disposables)
    }

    private fun handleNavigation(event: LanguageEvent) {
        // Passes true only for back events.
        languageTracker.onEmptyStateCtaClick(event is LanguageEvent.BackEvent)
        // Both event kinds lead to the same query list deep link.
        val flow: DeepLink.Builder = deepLinkFactory.buildQueryList()
        navigationStream.post(flow)
    }

}
