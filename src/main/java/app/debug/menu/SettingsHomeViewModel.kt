/*
 * A view model for the settings home screen that builds its rows once and exposes them as
 * LiveData. It turns throttled UI events from its relay into navigation posts, tracking calls,
 * clipboard copies and the sign-out and soft-delete flows. Sign-out and deletion each take two
 * events: the first opens a confirm dialog, and a later event does the work. All subscriptions are
 * held in one CompositeDisposable, and onCleared releases it.
 */
package app.debug.menu

import androidx.lifecycle.ViewModel
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.debug.menu.DebugMenuSection.DebugMenuItems
import javax.inject.Provider
import app.domain.params.CopyInClipboardUseCase
import app.extensions.toLiveData
import app.ids2.ViewIds
import progress.withProgressDialog
import app.settings.events.UiEvent
import app.text4.TextSource
import app.usecase2.SignedPayload
import com.soldania.android.dialog.base.RequestProgressDialog
import com.soldania.android.dialog.base.country.CountryLanguageLocaleDialogArgs
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.settings.SettingsTracker
import com.soldania.feature.settings.home.dialog.SignOutConfirmDialog
import com.soldania.feature.settings.home.dialog.SoftDeleteConfirmDialog
import com.soldania.uikit.model.SectionType
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

class SettingsHomeViewModel(
    private val isRelease: Boolean,
    uiEventStreamFactory: EventRelay.Factory,
    private val headsUpStream: UserMessenger,
    private val config: Provider<SoldaniaConfig>,
    private val textSource: TextSource,
    private val homePageBuilder: DebugMenuSection,
    private val copyInClipboardUseCase: CopyInClipboardUseCase,
    private val signOutConfirmDialog: SignOutConfirmDialog,
    private val softDeleteConfirmDialog: SoftDeleteConfirmDialog,
    private val softDeleteUseCase: SignedPayload,
    private val progressDialog: RequestProgressDialog,
    private val settingsTracker: SettingsTracker,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory
) : ViewModel() {

    /**
     * The sections are built on the first read of uiState and never again, because Observable.just
     * receives the list that buildSections has already computed. Later changes to config or
     * isRelease do not reach the screen.
     */
    val uiState by lazy(LazyThreadSafetyMode.NONE) {
        Observable.just(buildSections()).toLiveData()
    }

    /**
     * The screen posts events into this relay, and observeUiEvents reads its events stream. It is
     * created once, in the constructor, from the injected factory.
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Every subscription this class opens is added here, including the event subscription that
     * lasts for the whole life of the view model.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kotlin runs property initializers and init blocks in source order. This block must stay
     * below uiEventStream and disposables, because observeUiEvents reads both of them.
     */
    init {
        observeUiEvents()
        settingsTracker.trackPageView()
    }

    /**
     * The order of the calls below sets the order of the sections on screen. The raw Debug section
     * is appended last, and only when isRelease is false.
     */
    private fun buildSections(): List<Any> {
        return homePageBuilder.build {
            personalDataSection { buildPersonalDataSection() }
            legalInformationsSection { buildLegalInformationsSection() }
            countryLanguageSection { buildCountryLanguageSection() }
            supportSection { buildSupportSection() }
            section { buildAccountSection() }
            // Debug rows are only shown outside release builds
            if (isRelease.not()) section(
                header = labeledDivider("Debug"),
                sectionType = SectionType.RAW
            ) { buildAboutSection() }
        }
    }

    private fun DebugMenuItems.buildAccountSection() = createCtaRow()
    private fun DebugMenuItems.buildAboutSection() {
        createUserIdRow()
        createUserNameRow()
        createBuildTypeRow()
        createVersionCodeRow()

    }

    private fun DebugMenuItems.buildPersonalDataSection() {
        createFifthIconRow()
    }

    private fun DebugMenuItems.buildLegalInformationsSection() {
        createFourthIconRow()
        createSecondIconRow()
        createThirdIconRow()
    }

    private fun DebugMenuItems.buildCountryLanguageSection() {
        createLocaleRow()
    }

    private fun DebugMenuItems.buildSupportSection() {
        createFirstIconRow()
        createLinkRow()
    }

    /**
     * This only tracks and navigates. It runs on NavigateToWelcome, which follows the confirm
     * dialog that showSignOutConfirm opened.
     */
    private fun navigateAfterSignOut() {
        settingsTracker.trackLogOutClick()
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildQuickActions())
    }

    /**
     * navigateAfterDelete runs only when the delete succeeds; a failure keeps the user on this
     * screen and shows the error.
     */
    private fun deleteAccount() {
        // Keeping the subscription in disposables means that clearing the view model stops
        // listening for the result.
        softDeleteUseCase.invokeToObservable()
            .withProgressDialog(navigationStream, progressDialog)
            .subscribeBy(
                onError = { headsUpStream.showError(it) },
                onComplete = { navigateAfterDelete() }
            )
            .addTo(disposables)
    }

    private fun navigateAfterDelete() {
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildQuickActions())
    }

    /**
     * Both CopyText and CopyValue end here. A notice is shown once for each value the use case
     * emits.
     */
    private fun copyData(data: String) {
        copyInClipboardUseCase(data)
            .subscribeBy(onNext = {
                showCopiedMessage(it)
            })
            .addTo(disposables)
    }

    /**
     * The notice is fixed text from textSource, so the copied value itself is never shown.
     */
    private fun showCopiedMessage(it: String) {
        headsUpStream.showNotice(textSource.copiedToClipboardMessage())
    }

    private fun openFaqPage() {
        settingsTracker.trackHomeSourceClick(SettingsTracker.HomeSource.FAQ)
        val chatbotEvent = NavigationEvent.chatbot()
        navigationStream.postEvent(chatbotEvent)
    }

    /**
     * config.get() is called on each click, so the link comes from the config current at that
     * moment rather than at construction.
     */
    private fun openCguPage() {
        settingsTracker.trackHomeSourceClick(SettingsTracker.HomeSource.CGU)
        openUrl(config.get().links.cgu)
    }

    private fun openCookiesPage() {
        settingsTracker.trackHomeSourceClick(SettingsTracker.HomeSource.COOKIES_POLICY)
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.newCookiePolicySettingsDeeplink()
        )
    }

    /**
     * The args mark the picker as opened from settings. Unlike the other openers, this one sends
     * no tracking call.
     */
    private fun openCountryPicker() {
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                ViewIds.viewProgress,
                CountryLanguageLocaleDialogArgs(fromSettings = true).toBundle()
            )
        )
    }

    private fun openLegalPage() {
        settingsTracker.trackHomeSourceClick(SettingsTracker.HomeSource.LEGALS_MENTIONS)
        openUrl(config.get().links.mentions)
    }

    private fun openPrivacyPage() {
        settingsTracker.trackHomeSourceClick(SettingsTracker.HomeSource.PRIVACY_POLICY)
        openUrl(config.get().links.privacy)
    }


    private fun openUrl(url: String) {
        navigationStream.postEvent(NavigationEvent.openUrl(url))
    }

    private fun showSignOutConfirm() {
        settingsTracker.trackCtaClick()
        navigationStream.postEvent(NavigationEvent.dialog(signOutConfirmDialog))
    }

    private fun showSoftDeleteConfirm() {
        settingsTracker.trackDefaultCtaClick()
        navigationStream.postEvent(NavigationEvent.dialog(softDeleteConfirmDialog))
    }

    private fun trackVersion() {
        settingsTracker.trackHomeSourceClick(SettingsTracker.HomeSource.APP_VERSION)
    }

    /**
     * throttleFirst lets the first event through and drops every other event for the next 500 ms,
     * whatever its type. For example, taps at 0 ms and 200 ms run only once, and a tap at 600 ms
     * runs again. A Faq event 300 ms after a CopyText event is also dropped.
     */
    private fun observeUiEvents() {
        uiEventStream.events
            .filter { it is app.settings.events.UiEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is UiEvent) {
                    when (it) {
                        UiEvent.PrivacyPolicy  -> openPrivacyPage()
                        is UiEvent.CopyText -> copyData(it.text)
                        is UiEvent.CopyValue -> copyData(it.text)
                        UiEvent.LegalMentions -> openLegalPage()
                        UiEvent.Cgu -> openCguPage()
                        UiEvent.CookiesPolicy -> openCookiesPage()
                        UiEvent.Faq -> openFaqPage()
                        UiEvent.CountryLanguage -> openCountryPicker()
                        UiEvent.AppVersion -> trackVersion()
                        UiEvent.SignOutDialog -> showSignOutConfirm()
                        UiEvent.NavigateToWelcome -> navigateAfterSignOut()
                        UiEvent.SoftDelete -> deleteAccount()
                        UiEvent.SoftDeleteDialog -> showSoftDeleteConfirm()
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Disposing here ends the event subscription as well as any copy or delete still in flight, so
     * nothing keeps posting navigation after the screen is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
