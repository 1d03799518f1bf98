package app.rx.operators;

import wr.g_2;

public final class ConcatMapOperator
        extends UpstreamOperator
{
    /**
     * mapper may be null, in which case replaced values are silently dropped.
     */
    final zr.e_2 mapper;

    public ConcatMapOperator (g_2 source, zr.e_2 mapper)
    {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void h (Wv.b_2 downstream)
    {
        this.source.g(new ConcatMapSubscriber(downstream, this.mapper));
    }

    static final class ConcatMapSubscriber extends BaseSubscriber
    {
        final zr.e_2 mapper;

        ConcatMapSubscriber (Wv.b_2 downstream, zr.e_2 mapper)
        {
            super(downstream);
            this.mapper = mapper;
        }

        @Override
        public void c (Object value)
        {
            // The newest value replaces the held one. A value that was never emitted is handed to
            // mapper instead.
            Object previous = this.queue.getAndSet(value);
            if (this.mapper != null && previous != null)
            {
                try
                {
                    this.mapper.accept(previous);
                }
                catch (Throwable error)
                {
                    // The failure cancels upstream and goes straight to downstream without setting
                    // done. The drain below still runs.
                    yr.a_2.b(error);
                    this.upstream.cancel();
                    this.downstream.onError(error);
                }
            }

            this.drain();
        }
    }
}
