package app.rx.operators;

import java.util.Objects;

import wr.g_2;

abstract class UpstreamOperator extends g_2
{
    protected final g_2 source;

    UpstreamOperator (g_2 source)
    {
        // A null source fails at construction, not at subscription.
        Objects.requireNonNull(source, "source is null");
        this.source = source;
    }
}
