package app.marker

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.Worker
import io.reactivex.rxjava3.core.Observable

/**
 * Gives the worker fetched again from the server.
 */
interface RefreshWorkerUseCase : UseCase<Unit, Observable<Worker>>
