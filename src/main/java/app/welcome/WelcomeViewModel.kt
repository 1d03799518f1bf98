/*
 * Drives the welcome screen: locale changes are turned into a welcome page url and then into page
 * rows, and the language row and log-in CTA are exposed as LiveData. Events on uiEvents are split
 * by type, throttled and turned into tracking calls and navigation. The event subscriptions start
 * in the constructor and are added to disposables.
 */
package app.welcome

import app.jalvevex.events.EventRelay
import app.destinations.Destinations
import app.extensions.toLiveData
import rx.extensions.RxOperators.addingTo
import app.usecase.GetWelcomePageUrlUseCase
import app.welcome.events.BackPressedEvent
import app.welcome.events.LoginSuccessEvent
import app.welcome.events.OpenLocalePicker
import app.welcome.events.OpenLogin
import com.soldania.R
import app.welcome.events.SignUpEvent
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.AuthTracker
import common.state.reporting.StateViewModel
import app.ui.row.RowItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import navigation.worker.Navigator
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * ViewModel for the welcome screen.
 */
class WelcomeViewModel @Inject constructor(
    uiEventStreamFactory: EventRelay.Factory,
    private val localeObservable: Observable<Locale>,
    private val navigationStream: NavigationStream,
    private val navigator: Navigator,
    private val pageBuilder: WelcomeCellBuilder,
    private val welcomePageGetStaticUseCase: GetWelcomePageUrlUseCase,
    private val tracker: AuthTracker,
) : StateViewModel() {

    /**
     * The UI event relay
     */
    val uiEvents: EventRelay = uiEventStreamFactory.create()

    /**
     * Welcome pages, rebuilt whenever the welcome page url changes.
     */
    private val pages = localeObservable
        // Recreate the welcome page url observable each time locale changes
        .switchMap { welcomePageGetStaticUseCase(it.language) }
        // Add an empty url at start so that the page is built immediately
        .startWithItem("")
        .map(::buildPages)
        .subscribeOn(Schedulers.io())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * Created on first read without locking, so reads must stay on one thread; later reads return
     * the same LiveData over the shared, replayed pages stream.
     */
    val pagesLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pages.toLiveData()
    }

    /**
     * Each locale emission builds a new language title through buildRow, outside the pages list;
     * nothing here moves that work off the thread the locale is emitted on.
     */
    val localeLiveData by lazy(LazyThreadSafetyMode.NONE) {
        localeObservable
            .map { Optional.of<RowItem>(pageBuilder.buildRow { buildLanguageTitle(it) }) }
            .toLiveData()
    }

    /**
     * The CTA cell is built once, when this property is first read, and emitted as a single value.
     */
    val ctaLiveData by lazy(LazyThreadSafetyMode.NONE) {
        Observable.just(Optional.of<RowItem>(pageBuilder.buildRow { buildCtaCell() }))
            .toLiveData()
    }


    /**
     * Logout is tracked every time this view model is created, and event handling starts before
     * any view reads the LiveData.
     */
    init {
        tracker.trackLogout()
        subscribeToEvents()
    }

    /**
     * Each url gives a new one-cell list; the empty url still yields a page, which lets the screen
     * render before the use case answers.
     */
    private fun buildPages(welcomePageUrl: String): List<Any> =
        pageBuilder.build { buildWelcomeCell(welcomePageUrl) }

    /**
     * Each event type gets its own filter and throttleFirst, so only the first event of a type in
     * a 500 ms window acts, and one type never throttles another.
     */
    private fun subscribeToEvents() {
        uiEvents.events
            .filter { it is BackPressedEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The filter already guarantees the type; this posts a back event carrying
                // Destinations.login.
                when (it) {
                    is BackPressedEvent -> navigationStream.postEvent(NavigationEvent.back(Destinations.login))
                }
            }
            .addTo(disposables)

        uiEvents.events
            .filter { it is SignUpEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                when (it) {
                    is SignUpEvent -> {
                        // Tracking runs before navigation, so the sign-up view is recorded first.
                        tracker.trackSignUpView()
                        navigator.navigateToSignUp()
                    }
                }
            }
            .addTo(disposables)

        // The log-in CTA of the toolbar opens the auth home (e-mail or Google log-in).
        uiEvents.events
            .filter { it is OpenLogin }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The event's contents are not read; any OpenLogin posts a navigation to
                // authHomeFragment.
                navigationStream.postEvent(NavigationEvent.navGraph(resId = R.id.authHomeFragment))
            }
            .addTo(disposables)

        // The language row opens the country and language picker.
        uiEvents.events
            .filter { it is OpenLocalePicker }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // As with OpenLogin, nothing from the event is used; it posts a nav-graph event
                // for R.id.viewProgress.
                navigationStream.postEvent(NavigationEvent.navGraph(resId = R.id.viewProgress))
            }
            .addTo(disposables)

        uiEvents.events
            .filter { it is LoginSuccessEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                when (it) {
                    is LoginSuccessEvent -> {
                        // As with sign-up, the success is tracked before navigating home.
                        tracker.trackLoginSuccess()
                        navigator.navigateToHome()
                    }
                }
            }
            .addTo(disposables)
    }

}
