package app.rx.operators;

import wr.g_2;
import wr.n_2;
import wr.o_2;

/**
 * Bridges an n_2 source to g_2. Every downstream gets its own SubscriberWrapper.
 */
public final class PublisherWrapper
        extends g_2
{
    private final n_2 source;

    public PublisherWrapper (n_2 observableSource)
    {
        this.source = observableSource;
    }

    @Override
    protected void h (Wv.b_2 downstream)
    {
        this.source.d(new SubscriberWrapper(downstream));
    }

    static final class SubscriberWrapper implements o_2, Wv.c_2
    {
        final Wv.b_2 downstream;
        xr.b_2 disposable;

        SubscriberWrapper (Wv.b_2 downstream)
        {
            this.downstream = downstream;
        }

        @Override
        public void a ()
        {
            this.downstream.a();
        }

        @Override
        public void b (xr.b_2 handle)
        {
            // The handle is stored before downstream.d(this), so a cancel made during that call
            // can reach it.
            this.disposable = handle;
            this.downstream.d(this);
        }

        @Override
        public void c (Object t)
        {
            this.downstream.c(t);
        }

        @Override
        public void cancel ()
        {
            // This depends on b having run first. If it has not, disposable is null and this call
            // throws NullPointerException.
            disposable.dispose();
        }

        @Override
        public void onError (Throwable error)
        {
            this.downstream.onError(error);
        }

        @Override
        public void request (long n)
        {
            // Demand is not tracked; items are passed through as they arrive.
        }
    }
}
