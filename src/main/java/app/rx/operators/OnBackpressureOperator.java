/*
 * Operator that requests unbounded items upstream and passes each on only while downstream has
 * open demand. The subscriber's own AtomicLong value is that demand: request adds to it and every
 * delivered item takes one off. An item arriving at zero demand cancels upstream and ends the
 * stream with MissingBackpressureException; done then blocks further items and completion and
 * sends any later error to RxJavaPlugins.
 */
package app.rx.operators;

import io.reactivex.rxjava3.exceptions.MissingBackpressureException;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class OnBackpressureOperator
        extends UpstreamOperator
{
    public OnBackpressureOperator (Flowable source)
    {
        super(source);
    }

    @Override
    protected void subscribeActual (Subscriber downstream)
    {
        this.source.subscribe(new OnBackpressureOperator.BackpressureSubscriber(downstream));
    }

    static final class BackpressureSubscriber extends AtomicLong
            implements FlowableSubscriber, Subscription
    {
        final Subscriber downstream;
        Subscription upstream;
        boolean done;

        BackpressureSubscriber (Subscriber downstream)
        {
            this.downstream = downstream;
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
                // Example: after request(2), two items pass and the count falls to 0, so a third
                // takes the else branch and fails.
                if (this.get() != 0L)
                {
                    this.downstream.onNext(value);
                    BackpressureHelper.produced(this, 1L);
                }
                else
                {
                    // Upstream is cancelled before the error goes out, so no more items are
                    // produced after downstream's terminal signal.
                    this.upstream.cancel();
                    this.onError(MissingBackpressureException.createDefault());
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
                // Unbounded request: upstream is never throttled, and demand is checked per item
                // in onNext.
                subscription.request(9223372036854775807L);
            }
        }

        public void onError (Throwable error)
        {
            if (this.done)
            {
                // A second terminal error goes to RxJavaPlugins.onError, which keeps downstream to a single
                // terminal signal.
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
                // BackpressureHelper.add caps the total at Long.MAX_VALUE instead of overflowing;
                // validate rejects n of zero or less, so nothing is added.
                BackpressureHelper.add(this, n);
            }
        }
    }
}
