package app.onboarding4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.onboarding3.OnBoardingListener
import app.marker.RefreshWorkerUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

internal class OnBoardingViewModel : ViewModel{

    private val navigator: OnBoardingListener

    private val disposables = CompositeDisposable()

    private val args: OnBoardingRedirectFragmentArgs

    constructor(
            savedStateHandle: SavedStateHandle,
            refreshWorkerUseCase: RefreshWorkerUseCase,
            onBoardingNavigator: OnBoardingListener
           ) : super() {
        navigator = onBoardingNavigator
        args = OnBoardingRedirectFragmentArgs.fromSavedStateHandle(savedStateHandle)
        // Navigate right away when the arguments carry the on-boarding state,
        // otherwise take it from the refreshed worker.
        if (args.onBoarding != null) {
            navigator.onBoardingUpdated(args.onBoarding)
        }
        else {
            // Resubscribes 5 seconds after every error without limit, so errors never reach the
            // subscriber. Each emitted worker triggers another navigation.
            refreshWorkerUseCase(Unit)
                    .retryWhen { errors -> errors.delay(5, TimeUnit.SECONDS) }

                    .subscribeBy(
                            onNext  = { navigator.onBoardingUpdated(it.onBoarding) }
                                )
                    .addTo(disposables)
        }
    }

    /**
     * Clearing the disposables ends the retrying refresh, so no navigation follows once the view
     * model is cleared.
     */
    override fun onCleared() {
        navigator.clear()
        disposables.clear()
    }
}
