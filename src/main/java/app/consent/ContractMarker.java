/*
 * Declares a UseCase typed with kotlin Unit and an RxJava Observable of any element.
 */
package app.consent;

import app.core.rx.UseCase;

public interface ContractMarker extends UseCase<kotlin.Unit, io.reactivex.rxjava3.core.Observable<?>> {
}
