/*
 * Sets the CV onboarding step once, when the view model is built, and sends each value it emits to
 * the navigator as a worker. The result is shared, so observeWorkers reuses the latest value
 * instead of running the use case again. All subscriptions share one CompositeDisposable, which
 * onCleared clears together with the navigator.
 */
package app.onboarding

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import usecase.SetOnBoardingStepUseCase as AppResultHandler
import app.jalvevex.flow.CvReviewFlow
import app.jalvevex.nav.DocCaptureLoaderCvNavGraphArgs as DocCaptureLoaderCvNavArgs
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.worker.Worker
import rx.extensions.disposableConsumer as consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable

class OnBoardingViewModel(
    savedStateHandle: SavedStateHandle,
    setOnBoardingStepUseCase: AppResultHandler,
    private val navigator: CvReviewFlow
) : ViewModel() {

    private val navigation = DocCaptureLoaderCvNavArgs.fromSavedStateHandle(savedStateHandle)
    private val compositeDisposable = CompositeDisposable()
    /**
     * retry resubscribes after any error with no limit. replay(1) keeps the last value for later
     * subscribers. autoConnect(1, ...) connects on the first subscribe and hands the connection to
     * compositeDisposable.
     */
    private val steps = setOnBoardingStepUseCase(OnBoardingStep.CV)
        .retry()
        .replay(1)
        .autoConnect(1, consumer(compositeDisposable))

    init {
        steps.subscribe()
    }

    private fun navigateToWorker(worker: Worker) {
        // A missing docCaptureFlowResult argument throws here because of the !! operator.
        navigator.onCaptureFlowEnd(worker, navigation.docCaptureFlowResult!!)
    }

    override fun onCleared() {
        navigator.clear()
        compositeDisposable.clear()
    }

    fun observeWorkers() {
        steps
            .subscribeBy(
                onNext = { t ->
                    navigateToWorker(t as Worker)
                }
            )
            .addTo(compositeDisposable)
    }
}
