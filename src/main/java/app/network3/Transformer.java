/*
 * Contract for wrapping an RxJava Observable into another Observable of the same element type.
 */
package app.network3;

import io.reactivex.rxjava3.core.Observable;

public interface Transformer {
    <T> Observable<T> decorate(Observable<T> observable);
}
