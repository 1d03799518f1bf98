/*
 * Use-case contract that takes Unit and returns an Observable emitting Boolean values.
 */
package app.usecase2;

import app.core.rx.UseCase;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;

public interface ByteSigner extends UseCase<Unit, Observable<Boolean>> {
}
