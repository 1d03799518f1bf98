/*
 * Drives the absence showcase screen: it builds the static page cells once, derives the combined
 * CTA cell from the state stream, and turns UI events into navigation. The static cells come from
 * a cached background build that is shared by all observers. Three throttled subscriptions on the
 * event relay open the configured FAQ link, launch the absence proof document capture, or deep
 * link to the worker home. Every subscription is added to disposables.
 */
package app.absence

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import app.absence.events.ActionEvent
import app.absence.events.ProofEvent
import app.absence.events.UiEvent
import app.jalvevex.events.EventRelay
import app.melnenor.DocCaptureFlowHelper
import app.jalvinex.helper.ValueProvider
import app.extensions.toLiveData
import app.resources.ids.DocCaptureFormAbsenceProofNavGraphArgs
import app.resources.ids.ViewIds
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.AbsenceLateTracker
import common.state.reporting.StateViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.extensions.RxOperators

class AbsenceShowcaseViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: AbsencePageBuilder,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val config: ValueProvider,
    private val tracker: AbsenceLateTracker,
) : StateViewModel() {

    /**
     * The id comes from navigation arguments; orEmpty keeps the field non-null for the proof form
     * arguments.
     */
    private val absenceId = AbsenceMedicalShowcaseFragmentArgs.fromSavedState(savedStateHandle).absenceId.orEmpty()
    private val uiEvents = uiEventStreamFactory.create()

    /**
     * Lazy without synchronization, so the first access is expected from a single thread.
     */
    val proofLiveData by lazy(LazyThreadSafetyMode.NONE) {
        absenceObservable.toLiveData()
    }
    /**
     * Maps each state to an Optional cell, empty while loading or on error, so the UI can drop the
     * CTA row instead of receiving null.
     */
    val cellsLiveData by lazy(LazyThreadSafetyMode.NONE) {
        stateStream().map {
            // The CTA cell only exists once the state is loaded without error
            if (!it.isLoading && !it.hasContentLoadingError && !it.isContentNotAvailable) {
                Optional.ofNullable(
                    pageBuilder.buildCell {
                        (this as AbsencePageBuilder.CellBuilder).buildCtaWithSecondary(it.isCtaEnabled && !it.isSending, it.isSending)
                    }
                )
            } else {
                Optional.empty<app.ui.row.RowItem>()
            }
        }
            .toLiveData()
    }

    /**
     * Builds the page cells once on the io scheduler. replay(1) caches the list for later
     * observers, and autoConnect starts the build on the first subscriber and adds the connection
     * to disposables.
     */
    private val absenceObservable by lazy {
        Observable
            .fromCallable(::buildCells)
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, RxOperators.addingTo(disposables))
    }

    /**
     * Property initializers and init run in source order, so uiEvents and absenceId above are
     * already set when the subscriptions start.
     */
    init {
        tracker.trackConfirm()
        subscribeEvents()
    }

    fun getUiEvents() = uiEvents

    private fun buildCells(): List<app.ui.row.RowItem> {
        return pageBuilder.buildCells { buildCellsPage(this as AbsencePageBuilder.CellBuilder) }
    }

    private fun buildCellsPage(builder: AbsencePageBuilder.CellBuilder) {
        builder.buildTitle()
        builder.buildCta()
        builder.buildIllustration()
    }

    /**
     * Each event type gets its own filtered subscription, and throttleFirst keeps only the first
     * event in every 500 ms window so repeated taps navigate once.
     */
    private fun subscribeEvents() {
        uiEvents
            .events
            .filter { it is UiEvent }
            .map { it as UiEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy { navigateToHome(it) }
            .addTo(disposables)

        uiEvents
            .events
            .filter { it is ProofEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The filter does not narrow the type, so the check repeats here to reach the
                // ProofEvent branch.
                if (it is ProofEvent) {
                    tracker.trackError()
                    // The capture call returns a disposable that is tied to this view model. Its
                    // nav options pop back to the showcase without removing it.
                    docCaptureFlowHelper.launchDocCapture(
                        "ABSENCE_PROOF",
                        formExtras = DocCaptureFormAbsenceProofNavGraphArgs(absenceId = absenceId).toBundle(),
                        parentNavController = navOptions(::applyNavOptions)
                    ).addTo(disposables)
                }
            }
            .addTo(disposables)

        uiEvents
            .events
            .filter { it is ActionEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is ActionEvent) {
                    tracker.trackFilterOpen()
                    navigateToDeepLink()
                }
            }
            .addTo(disposables)
    }

    /**
     * Posts an open-URL event for the FAQ link from the injected config; the UiEvent itself is not
     * used.
     */
    private fun navigateToHome(it: UiEvent) {
        tracker.trackScreenView()
        // The provider must return an SoldaniaConfig, or this cast throws.
        val config = config.get() as SoldaniaConfig
        val event = NavigationEvent.openUrl(config.links.faq)
        navigationStream.postEvent(event)
    }

    /**
     * Navigates to the worker home deep link, removing the showcase from the back stack through
     * popUpToOptions.
     */
    private fun navigateToDeepLink() {
        val config = deepLinkFactory
            .buildWorkerHome()
            .withNavigatorOptions(navOptions(::popUpToOptions))
        navigationStream.postDeepLinkRequest(config)
    }

    private fun popUpToOptions(builder: NavOptionsBuilder) {
        builder.popUpTo(ViewIds.absenceMedicalShowcaseFragment, ::popUpTo)
    }

    /**
     * Inclusive pop also removes the showcase destination itself, so back does not return to it.
     */
    private fun popUpTo(builder: PopUpToBuilder) {
        builder.inclusive = true
    }

    /**
     * Pops to the showcase but keeps it, since inclusive stays at its default here.
     */
    private fun applyNavOptions(builder: NavOptionsBuilder) {
        builder.popUpTo(ViewIds.absenceMedicalShowcaseFragment)
    }
}
