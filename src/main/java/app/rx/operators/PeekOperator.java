package app.rx.operators;

import java.util.concurrent.atomic.AtomicLong;

import wr.g_2;
import wr.h_2;

/**
 * An item that arrives with no outstanding demand goes to onNext. Here that is this class, whose
 * accept discards it.
 */
public final class PeekOperator
        extends UpstreamOperator
        implements zr.e_2
{
    /**
     * This passes the operator itself as the callback for items that have no demand.
     */
    final zr.e_2 self = this;

    public PeekOperator (g_2 source)
    {
        super(source);
    }

    public void accept (Object t)
    {
        // Items dropped for lack of demand are ignored.
    }

    @Override
    protected void h (Wv.b_2 downstream)
    {
        this.source.g(new PeekOperator.PeekSubscriber(downstream, this.self));
    }

    static final class PeekSubscriber
            extends AtomicLong
            implements h_2, Wv.c_2
    {
        final Wv.b_2 downstream;
        final zr.e_2 onNext;
        Wv.c_2 upstream;
        boolean done;

        PeekSubscriber (Wv.b_2 downstream, zr.e_2 onNext)
        {
            this.downstream = downstream;
            this.onNext = onNext;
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
                // The inherited AtomicLong holds the outstanding downstream demand. Zero means the
                // item is diverted instead of emitted.
                if (this.get() != 0L)
                {
                    this.downstream.c(value);
                    Nr.c_2.c(this, 1L);
                }
                else
                {
                    try
                    {
                        this.onNext.accept(value);
                    }
                    catch (Throwable error)
                    {
                        // If the callback fails, upstream is cancelled and downstream receives the
                        // error once. onError then sets done, so later items are ignored.
                        yr.a_2.b(error);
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
        public void d (Wv.c_2 subscription)
        {
            if (io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper.validate(this.upstream, subscription))
            {
                this.upstream = subscription;
                this.downstream.d(this);
                // Requests Long.MAX_VALUE from upstream. Items beyond downstream demand take the
                // callback path.
                subscription.request(9223372036854775807L);
            }
        }

        public void onError (Throwable error)
        {
            if (this.done)
            {
                // An error after termination goes to Sr.a_2.s instead of downstream, so downstream
                // sees at most one terminal signal.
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
                // Only adds to the demand. Items that were diverted earlier are not replayed.
                Nr.c_2.a(this, n);
            }
        }
    }
}
