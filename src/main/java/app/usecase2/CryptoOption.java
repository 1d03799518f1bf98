/*
 * Use-case contract that maps sign-up parameters to an Observable of Worker.
 */
package app.usecase2;

import app.core.rx.UseCase;
import com.soldania.core.data.model.worker.Worker;
import io.reactivex.rxjava3.core.Observable;

public interface CryptoOption extends UseCase<SignUpParams, Observable<Worker>> {
}
