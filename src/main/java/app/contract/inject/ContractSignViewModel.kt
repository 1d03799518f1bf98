/*
 * Drives the contract-signing screen: on creation it reads its arguments, starts listening to its
 * own UI event relay and records a contract view. When a StatusEvent arrives, its status is
 * tracked and a use case is asked about two modal flows; the result decides where navigation goes.
 * Every outcome ends in finishWithResult, which announces the changed contract on the app-wide
 * relay and navigates back, and a present deep link is posted after that. All subscriptions sit in
 * one CompositeDisposable that is cleared in onCleared.
 */
package app.contract.inject

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.jalvevex.events.ContractChangedEvent
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.analytics.feature.ContractTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import presentation.usecase.FlowListHolder
import signstatus.StatusEvent
import java.util.Optional
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ContractSignViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val appEventStream: EventRelay,
    private val navigationStream: NavigationStream,
    private val contractTracker: ContractTracker,
    private val tutorialShouldShowModalUseCase: FlowListHolder
) : ViewModel() {

    /**
     * Throws during construction if any argument is missing or null, so no instance exists without
     * all three.
     */
    private val args = ContractSignFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val signatureLink: String = args.signatureLink

    val contractTitle: String = args.contractTitle

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    private val disposables = CompositeDisposable()

    /**
     * Runs after the property initializers above, so uiEventStream and disposables already exist
     * when the subscription is made.
     */
    init {
        subscribeToUiEvents()
        contractTracker.trackContractView()
    }

    /**
     * throttleFirst lets the first StatusEvent through and drops others for 500 ms after it;
     * events at 0, 200 and 600 ms let through those at 0 and 600.
     */
    private fun subscribeToUiEvents() {
        // status events only, timed over 500 ms
        uiEventStream.events
            .filter { it is StatusEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is StatusEvent) {
                    // The second type check also smart-casts event so its status can be read.
                    contractTracker.trackContractId(event.status)
                    showUserModal()
                }
            }.addTo(disposables)
    }

    /**
     * The contract-changed event is emitted before the back navigation, so listeners hear of the
     * change before the screen leaves.
     */
    private fun finishWithResult() {
        appEventStream.emit(ContractChangedEvent(args.contractId))
        navigationStream.postEvent(NavigationEvent.Back())
    }

    /**
     * Both branches finish first; with a deep link, its request is posted after the back event.
     */
    private fun onDeeplink(deeplink: Optional<DeepLink.Builder>) {
        if (deeplink.isPresent) {
            finishWithResult()
            navigationStream.postDeepLinkRequest(deeplink.get())
        } else {
            finishWithResult()
        }
    }

    private fun showUserModal() {
        // The use case's result is treated as an optional deep link builder; errors go to
        // logError, so both paths end the screen.
        tutorialShouldShowModalUseCase(
            FlowListHolder.FlowList(
                listOf(
                    UserModalFlow.CONTRACT_SIGN,
                    UserModalFlow.WORKER_ENGAGEMENT_CONTRACT_SIGN
                )
            )
        )
            .subscribeBy({ logError(it) }) { @Suppress("UNCHECKED_CAST") onDeeplink(it as Optional<DeepLink.Builder>) }
            .addTo(disposables)
    }

    /**
     * Even when the modal lookup fails, the screen still finishes and reports the contract change.
     */
    private fun logError(error: Throwable) {
        Timber.e("Error can't display cet dialog with: $error")
        finishWithResult()
    }

    override fun onCleared() {
        // Disposes every subscription made in this view model, including any pending modal lookup.
        disposables.clear()
    }

}
