package app.contract2;

import app.core.rx.UseCase;
import com.soldania.core.data.model.worker.profile.WorkerAddress;
import io.reactivex.rxjava3.core.Observable;

/**
 * Empty extension of UseCase, used purely to tell implementations apart: the use case from a place
 * id to its address (worker.address.PlaceDetailsLoader).
 */
public interface AppTaskHandler extends UseCase<String, Observable<WorkerAddress>> {
}
