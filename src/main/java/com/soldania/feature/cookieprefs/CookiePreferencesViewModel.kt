/*
 * Drives a cookie-consent settings screen. It turns UI events into consent edits, shows consent
 * rows and a call-to-action cell as LiveData, and saves or accepts consents through use cases
 * before navigating back. consentStream folds switch clicks into a working copy of the stored
 * consents, and sectionsStream combines that copy with the state stream to rebuild the page.
 * subscribeUiEvents, started from init, routes the other event kinds, each throttled, to
 * navigation, a detail dialog, accept-all or saving the working copy. A second surface, items and
 * store, offers one switch for all optional consents plus an accept-all row, and reuses the same
 * save and accept paths.
 */
package com.soldania.feature.cookieprefs

import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.GdprConsent
import com.soldania.core.data.model.GdprConsentType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.CoreCommonTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import app.consent.ContractMarker
import app.consent.GdprConsent2
import app.analytics2.ClickEvent
import cookieevents.PolicyEvent
import cookieevents.SettingsRequest
import app.analytics2.SheetType
import cookieevents.ToggleEvent
import app.jalvevex.events.EventRelay as EventSink
import app.jalvevex.events.PolicyEvent as AppPolicyEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData as pipeToLiveData
import timber.log.Timber
import app.preferences.ConsentPreferences
import rx.extensions.RxOperators.addingTo as collectInto
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.core.rx.invokeToObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldania.R
import cookieaction.CookieActionStore
import cookieaction.CookieSelectAction
import cookieaction.CookieToggleAction
import listitem.ListItem
import listitem.SelectableItem
import toggleitem.ToggleItem

/**
 * The two consent use cases are consumed only for completion: onComplete leads to navigation and
 * onError is only logged.
 */
internal class CookiePreferencesViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventSink.Factory,
    private val commonDevicePreferences: ConsentPreferences,
    private val tracker: CoreCommonTracker,
    private val pageBuilder: CookiePrefsSection,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventSink,
    private val acceptAllCookieConsentUseCase: ContractMarker,
    private val setCookieConsentUseCase: GdprConsent2,
    private val dialogFactory: CookiePreferencesBottomSheetDialog.DialogFactory
) : StateViewModel() {

    private companion object {
        /**
         * This is the throttleFirst window for every UI event handler. The first event passes and
         * later ones of the same kind within 500 ms are dropped, so taps at 0 and 300 ms act once
         * and a tap at 600 ms acts again.
         */
        private const val EVENT_THROTTLE_INTERVAL_MILLIS = 500L
    }

    /**
     * When true, leaving via SettingsRequest also emits AppPolicyEvent on the app-wide stream.
     */
    val restoredFromState: Boolean =
        CookiePreferencesFragmentArgs.fromSavedStateHandle(savedStateHandle).fromDialog

    val uiEventStream: EventSink = uiEventStreamFactory.create()

    /**
     * The lazy value is created without locking, so first reads must not race across threads. It
     * emits one optional CTA cell per state.
     */
    private val cellsLiveData by lazy(LazyThreadSafetyMode.NONE) {
        stateStream().map {
            Optional.ofNullable(
                pageBuilder.buildCell { (this as CookiePrefsSection.ConsentSection).run {
                    // The CTA counts as accepting only when enabled and not loading. While
                    // loading, allAccepted is false and isPending is true whatever isCtaEnabled
                    // is.
                    createCtaCell(allAccepted = it.isCtaEnabled && !it.isLoading, isPending = it.isLoading)
                } }
            )
        }.pipeToLiveData()
    }

    val cellsLiveDataProperty get() = cellsLiveData

    /**
     * The scan seed is the stored list, read once when this property initializes and emitted
     * first. Each click replaces only the consent whose type matches; for example, MarketingClick
     * with false changes just MARKETING_AND_ANALYTICS. Folding runs on the single scheduler, so
     * edits apply in order. replay(1) gives late subscribers the latest list, and autoConnect
     * connects on the first subscriber.
     */
    private val consentStream = uiEventStream.events
        .filter { it is ClickEvent }
        .map { it as ClickEvent }
        .observeOn(Schedulers.single())
        .scan(commonDevicePreferences.gdprConsents) { accumulatedList, event ->
            // Applies each switch change to the consent of the matching type
            accumulatedList.map { consent ->
                when (event) {
                    is ClickEvent.FunctionalClick ->
                        if (consent.type == GdprConsentType.FUNCTIONAL) consent.copy(value = event.value()) else consent
                    is ClickEvent.MarketingClick ->
                        if (consent.type == GdprConsentType.MARKETING_AND_ANALYTICS) consent.copy(value = event.value()) else consent
                    is ClickEvent.AdvertisingClick ->
                        if (consent.type == GdprConsentType.ADVERTISING) consent.copy(value = event.value()) else consent
                }
            }
        }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .autoConnect(1, collectInto(disposables))

    /**
     * This must stay lazy because sectionsStream is declared below and is still null when an eager
     * initializer here would run.
     */
    private val consentLiveData by lazy(LazyThreadSafetyMode.NONE) { sectionsStream.pipeToLiveData() }

    val consentLiveDataProperty get() = consentLiveData

    /**
     * The page rebuilds when either the working copy or the state emits. distinctUntilChanged
     * skips a list equal to the previous one.
     */
    private val sectionsStream = Observable.combineLatest(consentStream, stateStream(), ::buildSections)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, collectInto(disposables))

    /**
     * The init block runs after consentStream and sectionsStream are set, which the toggle handler
     * needs. items and store, declared later, are not yet initialized here.
     */
    init {
        tracker.trackRefresh()
        subscribeUiEvents()
    }

    /**
     * The builder receiver is cast to ConsentSection, so any other receiver type throws
     * ClassCastException.
     */
    private fun buildSections(
        accumulator: List<GdprConsent>,
        state: SubmitUiModel
    ): List<Any> = pageBuilder.buildCells {
        (this as CookiePrefsSection.ConsentSection).buildSettingsPage(accumulator)
    }

    private fun CookiePrefsSection.ConsentSection.buildSettingsPage(
        list: List<GdprConsent>
    ) {
        // The title comes first, then one raw section with default dividers that holds a row per
        // consent in list order.
        createTitleCell()
        buildSection(sectionType = SectionType.RAW, dividerType = DividerType.DEFAULT) {
            (this as CookiePrefsSection.ConsentSection).addConsentCells(list)
        }
    }

    private fun CookiePrefsSection.ConsentSection.addConsentCells(list: List<GdprConsent>) {
        list.forEach { consent ->
            when (val type = consent.type) {
                // Essential consents get a row with no switch, so their value is never changed
                // from this page.
                GdprConsentType.ESSENTIALS -> createRowBasicCell(type)
                else -> createRowSwitchCell(consent.value, type)
            }
        }
    }

    private fun subscribeUiEvents() {
        uiEventStream.events
            .filter { it is SettingsRequest }
            .throttleFirst(EVENT_THROTTLE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is SettingsRequest) {
                    // Going back happens for every accepted SettingsRequest, and the app-wide
                    // event is added only for the dialog case.
                    navigationStream.postEvent(NavigationEvent.Back())
                    if (restoredFromState) {
                        appEventStream.onNext(AppPolicyEvent)
                    }
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is SheetType }
            .throttleFirst(EVENT_THROTTLE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is SheetType) {
                    // Each sheet maps to one consent type, and the dialog for that type is shown
                    // through navigation.
                    val type = when (event) {
                        is SheetType.AdvertisingSheet -> GdprConsentType.ADVERTISING
                        is SheetType.EssentialSheet -> GdprConsentType.ESSENTIALS
                        is SheetType.FunctionalSheet -> GdprConsentType.FUNCTIONAL
                        is SheetType.MarketingSheet -> GdprConsentType.MARKETING_AND_ANALYTICS
                    }
                    navigationStream.postEvent(NavigationEvent.dialog(dialogFactory.create(type)))
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is PolicyEvent }
            .throttleFirst(EVENT_THROTTLE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is PolicyEvent) {
                    // Every PolicyEvent that passes the throttle starts its own accept-all call
                    // wrapped by trackLoading. The pause is tracked and the screen left only on
                    // completion.
                    trackLoading(acceptAllCookieConsentUseCase.invokeToObservable())
                        .subscribeBy(onError = ::logSilentError, onComplete = {
                            tracker.trackAppPause()
                            navigateAway()
                        })
                        .addTo(disposables)
                }
            }
            .addTo(disposables)

        // A toggle carries no data of its own; it saves the latest working copy. A toggle that
        // arrives before consentStream has emitted is dropped by withLatestFrom.
        uiEventStream.events
            .filter { it is ToggleEvent }
            .map { it as ToggleEvent }
            .throttleFirst(EVENT_THROTTLE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .withLatestFrom(consentStream) { _, accumulator ->
                accumulator
            }
            .subscribeBy { list ->
                saveConsents(list)
            }
            .addTo(disposables)
    }

    /**
     * The list is recorded and then saved. The screen is left only after the save completes, and a
     * failed save is logged and keeps the user here.
     */
    private fun saveConsents(list: List<GdprConsent>) {
        tracker.trackListView(list)
        trackLoading(setCookieConsentUseCase(GdprConsent2.GdprConsentList(list)))
            .subscribeBy(onError = ::logSilentError, onComplete = ::navigateAway)
            .addTo(disposables)
    }

    /**
     * The settings' cookie screen (SettingsCookieFragment): one switch for all the optional
     * consents, on when they are all given, and an "Accept all" row.
     */
    val items: LiveData<List<ListItem>> = MutableLiveData(
        listOf(
            ToggleItem(
                titleRes = R.string.settings_cookie_optional,
                isToggled = commonDevicePreferences.gdprConsents
                    .filter { it.type != GdprConsentType.ESSENTIALS }
                    .all { it.value }
            ),
            SelectableItem(titleRes = R.string.gdpr_consent_essentials_accept)
        )
    )

    /**
     * The switch saves every optional consent with its value (the essential ones stay given); the
     * row accepts them all, as this page's "Accept all" does.
     */
    val store = CookieActionStore { action ->
        when (action) {
            is CookieToggleAction -> saveConsents(
                commonDevicePreferences.gdprConsents.map {
                    // This builds from the stored consents, not the working copy, so unsaved
                    // switch clicks are left out. Essentials keep their value, so toggling off
                    // sets every other type to false.
                    if (it.type == GdprConsentType.ESSENTIALS) it else it.copy(value = action.isToggled)
                }
            )
            // Routing through uiEventStream means the PolicyEvent throttle and the accept-all
            // handling also apply to this row.
            CookieSelectAction -> uiEventStream.onNext(PolicyEvent)
        }
    }

    /**
     * Passing this as onError ends a failed chain without the error reaching RxJava's global error
     * handler.
     */
    private fun logSilentError(it: Throwable) {
        Timber.d("Silent error cookie")
    }

    /**
     * This is the shared completion step for saving and accept-all.
     */
    private fun navigateAway() {
        val event = NavigationEvent.Back()
        navigationStream.postEvent(event)
    }

}
