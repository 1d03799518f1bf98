/*
 * Operator whose subscriber keeps only the newest upstream value until downstream asks for it.
 * Each onNext swaps the new value into the slot; a value it displaces undelivered goes to the
 * mapper, and a throw from the mapper cancels upstream and is passed to downstream.onError.
 */
package app.rx.operators;

import io.reactivex.rxjava3.core.Flowable;
import org.reactivestreams.Subscriber;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class ConcatMapOperator
        extends UpstreamOperator
{
    final Consumer mapper;

    public ConcatMapOperator (Flowable source, Consumer mapper)
    {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual (Subscriber downstream)
    {
        this.source.subscribe(new ConcatMapSubscriber(downstream, this.mapper));
    }

    static final class ConcatMapSubscriber extends BaseSubscriber
    {
        final Consumer mapper;

        ConcatMapSubscriber (Subscriber downstream, Consumer mapper)
        {
            super(downstream);
            this.mapper = mapper;
        }

        @Override
        public void onNext (Object value)
        {
            Object previous = this.queue.getAndSet(value);
            // A null mapper drops displaced values; e.g. A then B with no demand leaves B held and
            // gives A to the mapper.
            if (this.mapper != null && previous != null)
            {
                try
                {
                    this.mapper.accept(previous);
                }
                catch (Throwable error)
                {
                    Exceptions.throwIfFatal(error);
                    this.upstream.cancel();
                    this.downstream.onError(error);
                }
            }

            this.drain();
        }
    }
}
