/*
 * Use case typed to take a FileData and yield an Observable of Unit signals.
 */
package app.callbacks;

import app.core.rx.UseCase;
import com.soldania.core.data.model.FileData;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;

public interface LocationCallback2 extends UseCase<FileData, Observable<Unit>> {
}
