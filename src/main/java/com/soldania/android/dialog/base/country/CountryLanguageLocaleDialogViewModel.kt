/*
 * Drives a country and language picker dialog: each LocaleSelectedEvent is folded into a
 * CountryDialogPage, the latest page is replayed to every subscriber, and each page is rebuilt
 * into cells exposed as LiveData. Confirm and close events read the latest page and then do one of
 * three things: show a confirmation dialog when opened from settings, route to the review-app
 * graph, or apply the locale through SetLocaleUseCase. Applying from settings without logout then
 * sets the worker language and refreshes the worker and config in sequence before recreating the
 * screen. Every subscription is collected into disposables.
 */
package com.soldania.android.dialog.base.country

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.events.InvalidateLocaleDialogPageEvent
import appevents.sendConfigRefreshEvent
import appevents.sendFeedRefreshEvent
import appevents.sendLocaleChangedEvent
import appevents.sendProfileRefreshEvent
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.locale.ChangeCountryConfirmDialog
import com.soldania.feature.locale.ChangeLanguageConfirmDialog
import com.soldania.feature.locale.LocaleHelper
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import app.language.SetWorkerLanguageUseCase
import app.extensions.toLiveData
import localeevents.CountryConfirmedEvent
import localeevents.LanguageConfirmedEvent
import localeevents.LocaleCloseEvent
import localeevents.LocaleSelectedEvent
import app.locale.getReviewAppId
import app.locale.withReviewAppId
import app.feature.scope.SetLocaleUseCase
import navigation.R
import app.marker.RefreshConfigUseCase
import app.marker.RefreshWorkerUseCase
import app.review.ui.ReviewAppDialogArgs
import rx.extensions.RxOperators.addingTo as collectInto
import app.core.rx.invokeToObservable
import common.state.reporting.StateViewModel

class CountryLanguageLocaleDialogViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val deepLinkFactory: DeepLinkFactory,
    private val pageBuilder: CountryPageBuilder,
    private val isRelease: Boolean,
    private val localeHelper: LocaleHelper,
    private val setSoldaniaLocaleUseCase: SetLocaleUseCase,
    private val refreshWorkerUseCase: RefreshWorkerUseCase,
    private val refreshConfigUseCase: RefreshConfigUseCase,
    private val setWorkerLanguageUseCase: SetWorkerLanguageUseCase,
    private val changeCountryConfirmDialog: ChangeCountryConfirmDialog,
    private val changeLanguageConfirmDialog: ChangeLanguageConfirmDialog,
    private val defaultServerUrl: String,
) : StateViewModel() {

    /**
     * Created per view model; it carries both the events the view emits and the events this class
     * emits back to itself.
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Decides whether confirm opens a confirmation dialog, what flag SetLocaleUseCase receives,
     * and whether the review-app section is shown.
     */
    private val fromSettings = CountryLanguageLocaleDialogArgs.fromSavedStateHandle(savedStateHandle).fromSettings
    /**
     * Read once at construction; it seeds the page and is the baseline for resolveChange and for
     * mustShowDialog.
     */
    private val initialLocale = localeHelper.getLocale()

    /**
     * scan emits the seed page first, so the first subscriber gets a page before any selection;
     * autoConnect(1) connects on that subscriber and hands the connection to disposables.
     */
    private val pageState: Observable<CountryDialogPage> = uiEventStream.events.ofType(LocaleSelectedEvent::class.java)
        .scan(CountryDialogPage(initialLocale, defaultServerUrl)) { state, event ->
            val isOldRA = state.locale.getReviewAppId()
            // Example: the previous page has review app X and the user picks a locale with none. X
            // is kept, and mustSelectRA is true only if the new country differs from both the
            // previous page's and the initial one's. So with initial US, current US+X and a pick
            // of DE, it is true; a pick of US gives false.
            val newLocale = when {
                event.locale.getReviewAppId() != null -> event.locale to false
                // Keep the previous review app when the selected locale has none
                isOldRA != null -> {
                    val withId = event.locale.withReviewAppId(isOldRA)
                    val mustShowDialog = !state.locale.country.equals(event.locale.country, true)
                            && !initialLocale.country.equals(event.locale.country, true)
                    withId to mustShowDialog

                }

                else -> event.locale to false
            }
            // A null serverUrl on the event keeps the previous URL.
            state.copy(locale = newLocale.first, serverUrl = event.serverUrl ?: state.serverUrl, mustSelectRA = newLocale.second)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .autoConnect(1, collectInto(disposables))

    /**
     * distinctUntilChanged drops a rebuilt cell list equal to the previous one, so the LiveData is
     * not re-posted for it.
     */
    private val cellsStream = pageState
        .map { buildPageCells(it) }
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, collectInto(disposables))

    /**
     * Built on first access with no synchronization.
     */
    val liveData by lazy(LazyThreadSafetyMode.NONE) { cellsStream.toLiveData() }

    /**
     * Runs after the properties above, since Kotlin initializes in declaration order, so pageState
     * is already assigned when the observers combine with it.
     */
    init {
        observeInvalidateEvents()
        observeUiEvents()
    }

    /**
     * The use case receives !fromSettings. Only when opened from settings does a success continue:
     * logout sends the quick-actions deep link, otherwise the worker language is applied.
     */
    private fun setSoldaniaLocale(locale: Locale, needToLogout: Boolean) {
        setSoldaniaLocaleUseCase(SetLocaleUseCase.LocaleParams(locale, !fromSettings))
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    if (fromSettings) {
                        if (needToLogout) {
                            navigationStream.postDeepLinkRequest(deepLinkFactory.buildQuickActions())
                        } else setWorkerLanguage(locale)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * switchMap starts each step after the previous one emits, and restarts later steps if an
     * earlier one emits again. Every final emission recreates the screen, sends four refresh
     * events and opens the feed.
     */
    private fun setWorkerLanguage(locale: Locale) {
        setWorkerLanguageUseCase(locale)
            .switchMap { refreshWorkerUseCase.invokeToObservable() }.switchMap { refreshConfigUseCase.invokeToObservable() }
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    navigationStream.postEvent(NavigationEvent.recreate())
                    appEventStream.sendLocaleChangedEvent()
                    appEventStream.sendProfileRefreshEvent()
                    appEventStream.sendConfigRefreshEvent()
                    appEventStream.sendFeedRefreshEvent()
                    navigationStream.postDeepLinkRequest(deepLinkFactory.newFeedDeepLink())
                }
            )
            .addTo(disposables)
    }

    /**
     * The review-apps section appears only in non-release builds opened outside settings.
     */
    private fun buildPageCells(page: CountryDialogPage) = pageBuilder.build {
        addTitleCell()
        addCountrySection(page.locale, localeHelper.getAllowedLocales())
        addLanguageSection(page.locale, localeHelper.getLocalesForLocale(page.locale))
        if (!isRelease && !fromSettings) addReviewAppsSection(page.serverUrl)
        addCtaCell()
    }

    /**
     * Attaches the invalidate event's review app id and endpoint to the current page's locale and
     * re-emits it as a selection, so the page is updated through the same scan. onErrorComplete
     * ends this stream on error instead of passing the error to the subscriber.
     */
    private fun observeInvalidateEvents() {
        appEventStream.events
            .ofType(InvalidateLocaleDialogPageEvent::class.java)
            .withLatestFrom(pageState) { event, page -> event to page.locale }
            .onErrorComplete()
            .subscribeBy(onNext = { (event, locale) ->
                if (event is InvalidateLocaleDialogPageEvent) uiEventStream.emit(LocaleSelectedEvent(locale.withReviewAppId(event.reviewAppId), event.reviewAppEndpoint))
            })
            .addTo(disposables)
    }

    /**
     * Each throttleFirst passes the first event in a 500 ms window and drops the rest, which
     * guards against double taps.
     */
    private fun observeUiEvents() {
        uiEventStream.events
            .ofType(CountryConfirmedEvent::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageState) { _, state -> state }
            .subscribeBy(onNext = { page ->
                this@CountryLanguageLocaleDialogViewModel.run {
                    if (fromSettings) {
                        // Compares the latest page with the locale captured at construction.
                        when (resolveChange(page.locale, initialLocale)) {
                            ChangeResult.CountryChanged -> navigationStream.postEvent(NavigationEvent.dialog(changeCountryConfirmDialog))
                            ChangeResult.LanguageChanged -> navigationStream.postEvent(NavigationEvent.dialog(changeLanguageConfirmDialog))
                            ChangeResult.NothingChanged -> navigationStream.postEvent(NavigationEvent.back())
                        }
                    } else {
                        when {
                            // In non-release builds a pending review-app choice is routed to the
                            // review-app graph instead of applying the locale.
                            !isRelease && page.mustSelectRA -> uiEventStream.emit(LanguageConfirmedEvent)
                            else -> setSoldaniaLocale(page.locale, false)
                        }
                    }
                }
            })
            .addTo(disposables)

        // Closing applies whatever locale the page currently holds, using the event's logout flag.
        uiEventStream.events
            .ofType(LocaleCloseEvent::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageState) { event, state -> event.needToLogout to state.locale }
            .subscribeBy(onNext = { (needToLogout, locale) -> setSoldaniaLocale(locale, needToLogout) })
            .addTo(disposables)

        // Passes the country code and the country name as displayed in that same locale.
        uiEventStream.events
            .ofType(LanguageConfirmedEvent::class.java)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageState) { _, state -> state.locale }
            .subscribeBy(onNext = { newLocale ->
                navigationStream.postEvent(
                    NavigationEvent.navGraph(
                        R.id.reviewAppGraph,
                        ReviewAppDialogArgs(newLocale.country, newLocale.getDisplayCountry(newLocale)).toBundle()
                    )
                )
            })
            .addTo(disposables)
    }

    sealed interface ChangeResult {
        data object CountryChanged : ChangeResult
        data object LanguageChanged : ChangeResult
        data object NothingChanged : ChangeResult
    }

    /**
     * Parcelable page state; mustSelectRA is false unless the scan sets it.
     */
    @Parcelize
    data class CountryDialogPage(
        val locale: Locale,
        val serverUrl: String,
        val mustSelectRA: Boolean = false,
    ) : Parcelable

    /**
     * A country change takes precedence over a language change. For example, en_US to fr_US gives
     * LanguageChanged, en_US to fr_CA gives CountryChanged, and en_US to en_US gives
     * NothingChanged.
     */
    private fun resolveChange(newLocale: Locale, oldLocale: Locale): ChangeResult = when {
        newLocale.country != oldLocale.country -> ChangeResult.CountryChanged
        newLocale.language != oldLocale.language -> ChangeResult.LanguageChanged
        else -> ChangeResult.NothingChanged
    }

}
