package app.di.functions;

import ks.a_2;

class ProviderFunction implements a_2 {
    private final ProviderHolder Companion;

    public ProviderFunction(ProviderHolder providerHolder) {
        this.Companion = providerHolder;
    }

    @Override
    public Object invoke() {
        // Calls ProviderHolder.provide on each invoke with the holder fixed at construction.
        return ProviderHolder.provide(this.Companion);
    }
}
