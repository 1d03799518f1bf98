/*
 * Shows the review apps of one country as a list of rows. pageFlow loads the page and filters it,
 * pageFlowInternal joins it with the submit state from stateStream() through buildSections, and
 * buildPage turns each pair into an error message, a loader or the titled sections. Row clicks
 * come in on the view model's own relay and go out to appEventStream.
 */
package app.review.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ui.row.RowItem as CellModel
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendReviewApp
import app.extensions.toLiveData
import com.soldania.core.data.model.system.ReviewAppPage
import com.soldania.core.data.model.system.ReviewAppSection
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import datasource.SystemDataSource
import rx.extensions.mapToOptional as asOptional
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional as startWithEmpty
import rx.extensions.disposeWith
import app.review.events.ActivityEvent
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.addTo

class ReviewAppViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    systemDataSource: SystemDataSource,
    private val pageBuilder: ReviewAppPageBuilder,
    private val appEventStream: EventRelay,
) : StateViewModel() {

    /**
     * Each view model gets its own relay from the factory, and the view reaches it through
     * getUiEventStream.
     */
    private val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * Falls back to "FR" and "France" when the arguments are absent.
     */
    private val args: ReviewAppDialogArgs = ReviewAppDialogArgs.fromSavedStateHandle(savedStateHandle)
    private val countrySelected: String = args.countrySelected
    private val countryDisplayed: String = args.countryDisplayed

    private fun buildBlocInfoSection(
        page: ReviewAppPage,
        builder: ReviewAppPageBuilder.ReviewAppSectionScope,
    ) {
        page.blocs.forEach { info ->
            builder.blocInfoCell(info)
        }
    }

    private fun addSectionCells(
        section: ReviewAppSection,
        builder: ReviewAppPageBuilder.ReviewAppSectionScope,
    ) {
        section.content.forEach { app -> builder.addReviewAppCell(app) }
    }

    // Keeps only the apps of the selected country that have a defined endpoint, and drops empty sections.
    private val pageFlow = systemDataSource.getReviewAppPage()
            .map { page ->
                page.copy(
                    sections = page.sections.mapNotNull { section ->
                        val filtered = section.content.filter { app ->
                            app.countryCode.equals(countrySelected, ignoreCase = true) &&
                                    app.endpoint != "undefined/"
                        }
                        // Example: a section holding one "FR" app and one "IT" app keeps only the
                        // first when "FR" is selected; a section left with no apps becomes null
                        // and mapNotNull drops it.
                        if (filtered.isEmpty()) null else section.copy(content = filtered)
                    }
                )
            }.observeOn(Schedulers.computation())
            .let { flow ->
                flow.reportContentLoadingState(errorMessageMapper = errorMessageMapper)
                    // A failed load is asked again 5 seconds later, not at once, so the error shows meanwhile.
                    .retryWhen { errors -> errors.delay(5, TimeUnit.SECONDS) }
                    .replay(1)
                    .autoConnect(1, disposeWith(disposables))
            }

    /**
     * Subscribing at construction means row clicks are forwarded even before liveData is first
     * read.
     */
    init {
        subscribeToUiEvents()
    }

    // A non-null initial value would be emitted before the first item of the stream.
    val liveData: LiveData<List<CellModel>> by lazy(LazyThreadSafetyMode.NONE) {
        val source = pageFlowInternal.toLiveData()
        val initialValue: List<CellModel>? = null
        if (initialValue != null) {
            val mediator = MediatorLiveData<List<CellModel>>()
            mediator.value = initialValue
            mediator.addSource(source) { mediator.value = it }
            mediator
        } else {
            source
        }
    }
    /**
     * Lazy, so the page and state streams are only subscribed once liveData is first read;
     * replay(1) with autoConnect(1) shares one upstream subscription and hands the latest rows to
     * a late observer.
     */
    private val pageFlowInternal by lazy {
        // startWithEmpty makes combineLatest emit at once with an absent page, so the spinner
        // shows before the first load finishes.
        Observable.combineLatest(
            pageFlow.asOptional().startWithEmpty(),
            stateStream(),
            ::buildSections
        ).subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))
    }

    private fun buildSections(
        pageOptional: Optional<ReviewAppPage>,
        state: SubmitUiModel,
    ): List<CellModel> {
        // Example: before the page arrives the optional is absent, so the spinner shows even when
        // state.isLoading is false.
        val shouldShowSpinner =
            state.isLoading || pageOptional.isAbsent()
        // The cast relies on the page builder's newSection creating ReviewAppSectionScope
        // instances.
        return pageBuilder.buildCells {
            buildPage(state, shouldShowSpinner, pageOptional, this as ReviewAppPageBuilder.ReviewAppSectionScope)
        }
    }

    private fun buildPage(
        state: SubmitUiModel,
        showLoading: Boolean,
        pageOptional: Optional<ReviewAppPage>,
        builder: ReviewAppPageBuilder.ReviewAppSectionScope,
    ) {
        builder.apply {
            // An error wins over loading, and get() is only reached when the page is present,
            // because showLoading is true whenever the optional is absent.
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (showLoading) {
                loaderCell()
            } else {
                val page = pageOptional.get()
                // The first title shows the displayed country name, followed by the info blocs and
                // then one titled group per remaining section.
                addCell(sectionTitleCell(countryDisplayed, 0, true))
                blocInfoSection { buildBlocInfoSection(page, this as ReviewAppPageBuilder.ReviewAppSectionScope) }
                page.sections.forEach { section ->
                    buildSection(
                        sectionTitleCell(section.title),
                    ) { addSectionCells(section, this as ReviewAppPageBuilder.ReviewAppSectionScope) }
                }
            }
        }
    }

    fun getUiEventStream(): EventRelay {
        return uiEventStream
    }

    /**
     * throttleFirst keeps only the first event in each 500 ms window, so a double tap on a row
     * sends one event.
     */
    private fun subscribeToUiEvents() {
        uiEventStream.events
            .filter(ReviewEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ActivityEvent) {
                    appEventStream.sendReviewApp(event.reviewApp.id, event.reviewApp.endpoint)
                }
            }
            .let { subscription -> subscription.addTo(disposables) }
    }
}
