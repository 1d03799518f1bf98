/*
 * Operator that requests unbounded items upstream and forwards each only while downstream has open
 * demand; an item arriving at zero demand is passed to a consumer instead. That consumer is the
 * operator itself, whose accept does nothing, so such items are dropped and the stream goes on.
 * The subscriber's AtomicLong value is the demand, raised by request and lowered by one per
 * delivered item. A throw from the consumer cancels upstream and ends downstream with that error.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class PeekOperator
        extends UpstreamOperator
        implements Consumer
{
    /**
     * Refers to this instance, so each subscriber gets the operator as its drop consumer.
     */
    final Consumer self = this;

    public PeekOperator (Flowable source)
    {
        super(source);
    }

    public void accept (Object t)
    {
        // Items dropped for lack of demand are ignored.
    }

    @Override
    protected void subscribeActual (Subscriber downstream)
    {
        this.source.subscribe(new PeekOperator.PeekSubscriber(downstream, this.self));
    }

    /**
     * Per-subscription state; done is a plain field, set by onComplete and onError and checked
     * before each item.
     */
    static final class PeekSubscriber
            extends AtomicLong
            implements FlowableSubscriber, Subscription
    {
        final Subscriber downstream;
        final Consumer onNext;
        Subscription upstream;
        boolean done;

        PeekSubscriber (Subscriber downstream, Consumer onNext)
        {
            this.downstream = downstream;
            this.onNext = onNext;
        }

        @Override
        public void onComplete ()
        {
            if (!this.done)
            {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public void onNext (Object value)
        {
            if (!this.done)
            {
                // Example: with demand 1, the first item is delivered and demand falls to 0; the
                // next goes to the consumer and, unlike a failure, the stream continues.
                if (this.get() != 0L)
                {
                    this.downstream.onNext(value);
                    BackpressureHelper.produced(this, 1L);
                }
                else
                {
                    try
                    {
                        this.onNext.accept(value);
                    }
                    catch (Throwable error)
                    {
                        Exceptions.throwIfFatal(error);
                        // Stops upstream first; onError then sets done, so any later items are
                        // ignored.
                        this.cancel();
                        this.onError(error);
                    }
                }
            }
        }

        public void cancel ()
        {
            this.upstream.cancel();
        }

        @Override
        public void onSubscribe (Subscription subscription)
        {
            if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(this.upstream, subscription))
            {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                subscription.request(9223372036854775807L);
            }
        }

        public void onError (Throwable error)
        {
            if (this.done)
            {
                // An error after termination goes to RxJavaPlugins.onError instead of downstream, so downstream
                // sees at most one terminal signal.
                RxJavaPlugins.onError(error);
            }
            else
            {
                this.done = true;
                this.downstream.onError(error);
            }
        }

        public void request (long n)
        {
            if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(n))
            {
                // add caps the total at Long.MAX_VALUE; validate rejects n of zero or less.
                BackpressureHelper.add(this, n);
            }
        }
    }
}
