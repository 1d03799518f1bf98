/*
 * Base for Flowable operators built on another Flowable; the constructor rejects a null source
 * with NullPointerException.
 */
package app.rx.operators;

import java.util.Objects;

import io.reactivex.rxjava3.core.Flowable;

abstract class UpstreamOperator extends Flowable
{
    protected final Flowable source;

    UpstreamOperator (Flowable source)
    {
        Objects.requireNonNull(source, "source is null");
        this.source = source;
    }
}
