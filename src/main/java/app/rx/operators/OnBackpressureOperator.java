package app.rx.operators;

import io.reactivex.rxjava3.exceptions.MissingBackpressureException;

import java.util.concurrent.atomic.AtomicLong;

import wr.g_2;
import wr.h_2;

/**
 * Passes items through while there is demand. The first item that arrives without demand ends the
 * stream with MissingBackpressureException.
 */
public final class OnBackpressureOperator
        extends UpstreamOperator
{
    public OnBackpressureOperator (g_2 source)
    {
        super(source);
    }

    @Override
    protected void h (Wv.b_2 downstream)
    {
        this.source.g(new OnBackpressureOperator.BackpressureSubscriber(downstream));
    }

    static final class BackpressureSubscriber extends AtomicLong
            implements h_2, Wv.c_2
    {
        final Wv.b_2 downstream;
        Wv.c_2 upstream;
        boolean done;

        BackpressureSubscriber (Wv.b_2 downstream)
        {
            this.downstream = downstream;
        }

        @Override
        public void a ()
        {
            if (!this.done)
            {
                this.done = true;
                this.downstream.a();
            }
        }

        @Override
        public void c (Object value)
        {
            if (!this.done)
            {
                // The inherited AtomicLong is the outstanding demand. An item is forwarded only
                // when it is nonzero.
                if (this.get() != 0L)
                {
                    this.downstream.c(value);
                    Nr.c_2.c(this, 1L);
                }
                else
                {
                    // Upstream is cancelled before the error is signalled, so no more items arrive
                    // after the failure.
                    this.upstream.cancel();
                    this.onError(MissingBackpressureException.a());
                }
            }
        }

        public void cancel ()
        {
            this.upstream.cancel();
        }

        @Override
        public void d (Wv.c_2 subscription)
        {
            if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(this.upstream, subscription))
            {
                this.upstream = subscription;
                this.downstream.d(this);
                // Upstream is unbounded, so demand is enforced only here, per item, against the
                // counter.
                subscription.request(9223372036854775807L);
            }
        }

        public void onError (Throwable error)
        {
            if (this.done)
            {
                // A second terminal error goes to Sr.a_2.s, which keeps downstream to a single
                // terminal signal.
                Sr.a_2.s(error);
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
                // Added demand lets later items through. Nothing is buffered for earlier ones.
                Nr.c_2.a(this, n);
            }
        }
    }
}
