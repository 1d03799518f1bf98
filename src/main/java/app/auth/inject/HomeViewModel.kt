/*
 * Turns NavigationClick events from the shared app event relay into navigation. Clicks are
 * throttled, and each one that gets through posts a nav-graph event built from ViewIds.viewTag on
 * the navigation stream. The subscription starts in init and is held in a CompositeDisposable.
 * onCleared clears the messenger's message and then disposes it, ending the subscription when the
 * view model is cleared.
 */
package app.auth.inject

import androidx.lifecycle.ViewModel
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.jalvevex.events.EventRelay
import events.NavigationClick
import app.ids2.ViewIds
import feedback.message.UserMessenger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    uiEventStreamFactory: EventRelay.Factory,
    private val authDataHolder: ProfileViewModel,
    val headsUpStream: UserMessenger,
    private val appEventStream: EventRelay,
    private val navigationStream: NavigationStream
) : ViewModel() {

    private val uiEventStream = uiEventStreamFactory.create()
    private val disposables = CompositeDisposable()

    init {
        observeThrottledClicks()
    }

    private fun observeThrottledClicks() {
        // throttleFirst passes the first click and drops any further clicks for the next 500 ms,
        // so taps at 0 ms and 200 ms navigate once, and a tap at 600 ms navigates again.
        val stream = appEventStream.events
            .filter { it is NavigationClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)

        stream.subscribeBy(
            onNext = { navigateToHome(it) }
        ).addTo(disposables)
    }

    private fun navigateToHome(viewEvent: Any) {
        val event = NavigationEvent.navGraph(ViewIds.viewTag)
        navigationStream.postEvent(event)
    }

    /**
     * The message is cleared before the disposables are disposed; after dispose, no more clicks
     * from the relay reach navigateToHome.
     */
    override fun onCleared() {
        headsUpStream.clearMessage()
        disposables.dispose()
    }
}
