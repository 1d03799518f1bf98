/*
 * Use-case contract that maps sign-up parameters to an Observable of WorkerPreCreate values.
 */
package app.usecase2;

import app.core.rx.UseCase;
import com.soldania.core.data.model.worker.WorkerPreCreate;
import io.reactivex.rxjava3.core.Observable;

public interface CryptoProvider extends UseCase<SignUpParams, Observable<WorkerPreCreate>> {
}
