package app.onboarding

import Or.a
import Or.i
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.contract2.AppResultHandler
import app.jalvevex.flow.JalveVexFlow
import app.jalvevex.nav.MireLiaLoaderCvNavArgs
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.worker.Worker
import rx.extensions.consumer

class OnBoardingViewModel(
    savedStateHandle: SavedStateHandle,
    setOnBoardingStepUseCase: AppResultHandler,
    private val navigator: JalveVexFlow
) : ViewModel() {

    private val navigation = MireLiaLoaderCvNavArgs.fromSavedState(savedStateHandle)
    private val compositeDisposable = xr.a_2()
    /**
     * Built for the CV step at construction; it must stay declared above init, which uses it.
     */
    private val steps = setOnBoardingStepUseCase(OnBoardingStep.CV)
        .B0()
        .A0(1)
        .n1(1, consumer(compositeDisposable))

    init {
        steps.N0()
    }

    private fun navigateToWorker(worker: Worker) {
        // Every navigation carries the flowResult read once from saved state.
        navigator.navigate(worker, navigation.flowResult)
    }

    override fun onCleared() {
        navigator.clear()
        compositeDisposable.f()
    }

    /**
     * Each value is cast to Worker, so any other type throws ClassCastException.
     */
    fun observeWorkers() {
        steps
            .i(
                onNext = { t ->
                    navigateToWorker(t as Worker)
                }
            )
            .a(compositeDisposable)
    }
}
