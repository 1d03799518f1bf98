package app.profile2

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContactPage
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's emergency contact page (its contact, if one is set).
 */
interface ProfileEmergencyContactUseCase : UseCase<Unit, Observable<WorkerEmergencyContactPage>>
