package usecase

import app.core.rx.UseCase
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.worker.Worker
import io.reactivex.rxjava3.core.Observable

/**
 * Records the worker's onboarding step and gives the updated worker.
 */
interface SetOnBoardingStepUseCase : UseCase<OnBoardingStep, Observable<Worker>>
