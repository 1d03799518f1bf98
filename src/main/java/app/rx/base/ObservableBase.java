/*
 * Base for connectable observables whose subclasses supply subscribeActual and onCancel; it offers
 * two ways to expose the source as a plain Observable, each passed through
 * RxJavaPlugins.onAssembly so registered assembly hooks see it.
 */
package app.rx.base;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableAutoConnect;
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount;
import io.reactivex.rxjava3.observables.ConnectableObservable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

public abstract class ObservableBase extends ConnectableObservable {

    public abstract void subscribeActual(Consumer observer);

    public abstract void onCancel();

    /**
     * ObservableRefCount connects on the first subscriber and disconnects when the subscriber
     * count falls back to zero.
     */
    public Observable hideResults() {
        return RxJavaPlugins.onAssembly(new ObservableRefCount(this));
    }

    // A non-positive count subscribes right away; otherwise the wrapper waits for count subscribers.
    public Observable take(int count, Consumer connection) {
        // This check runs before the branch, so a null connection fails even when count is
        // non-positive.
        Objects.requireNonNull(connection, "connection is null");
        if (count <= 0) {
            subscribeActual(connection);
            // This returns the source itself, already connected through subscribeActual, rather
            // than a wrapper.
            return RxJavaPlugins.onAssembly(this);
        }
        return RxJavaPlugins.onAssembly(new ObservableAutoConnect(this, count, connection));
    }
}
