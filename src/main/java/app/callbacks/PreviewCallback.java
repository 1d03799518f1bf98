/*
 * Use case typed to take a Long and yield an Observable of Unit.
 */
package app.callbacks;

import app.core.rx.UseCase;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;

public interface PreviewCallback extends UseCase<Long, Observable<Unit>> {
}
