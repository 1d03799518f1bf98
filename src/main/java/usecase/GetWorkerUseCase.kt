package usecase

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.Worker

/**
 * Gives the stored worker, null when none is stored.
 */
interface GetWorkerUseCase : UseCase<Unit, Worker?>
