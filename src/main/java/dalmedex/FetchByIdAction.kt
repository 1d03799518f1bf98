package dalmedex

import app.core.rx.UseCase
import com.soldania.core.data.model.contact.WorkerContactReasonList
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the absence reasons a worker can give for a shift (FetchByIdUseCase:
 * DataSource2.getContactReasons).
 */
interface FetchByIdAction : UseCase<String, Observable<WorkerContactReasonList>>
