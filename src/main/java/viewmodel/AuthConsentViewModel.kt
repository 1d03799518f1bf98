package viewmodel

import actions.ActionItemClicked
import actions.SectionItemClicked
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.consent.ContractMarker
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import com.soldania.R
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import common.state.reporting.StateViewModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import listitem.ActionItem
import listitem.ListItem
import listitem.SectionItem
import timber.log.Timber

/**
 * The consents asked during sign-up (AuthConsentFragment): the privacy policy, a row to choose the
 * cookies on their settings page, and a button that accepts every consent, as the cookie banner's
 * "Accept all" does, then leaves the screen.
 */
class AuthConsentViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    private val config: Provider<SoldaniaConfig>,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val acceptAllConsentsUseCase: ContractMarker,
) : StateViewModel() {

    private val uiEvents = uiEventStreamFactory.create()
    private val channel = EventChannel(uiEvents)

    private val items by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<List<ListItem>>(
            listOf(
                SectionItem(titleRes = R.string.auth_consent_title, isTitle = true),
                SectionItem(titleRes = R.string.auth_consent_privacy, link = config.get().links.privacy),
                SectionItem(titleRes = R.string.auth_consent_cookies),
                ActionItem(titleRes = R.string.auth_consent_accept),
            )
        )
    }

    init {
        uiEvents.events
            .filter { it is SectionItemClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { navigationStream.postDeepLinkRequest(deepLinkFactory.newCookiePolicySettingsDeeplink()) }
            .addTo(disposables)

        uiEvents.events
            .filter { it is ActionItemClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Leaves the screen once the consents are saved; a failure keeps it open.
                trackLoading(acceptAllConsentsUseCase.invokeToObservable())
                    .subscribeBy(
                        onError = { Timber.d(it, "Consents not saved") },
                        onComplete = { navigationStream.postEvent(NavigationEvent.back()) }
                    )
                    .addTo(disposables)
            }
            .addTo(disposables)
    }

    fun eventChannel(): EventChannel = channel

    /** The rows of the screen. */
    fun panelConfig(): LiveData<List<ListItem>> = items

    /** True while the consents are being saved. */
    fun dateRangeBarConfig(): LiveData<Boolean> = loadingLiveData

    /** Takes the screen's events to the view model. */
    class EventChannel(private val relay: EventRelay) {
        fun send(event: Any) = relay.onNext(event)
    }
}
