/*
 * Keeps the ProviderHolder given at construction in a final field, and each invoke returns
 * ProviderHolder.provide applied to that same holder.
 */
package app.di.functions;

import kotlin.jvm.functions.Function0;

class ProviderFunction implements Function0 {
    private final ProviderHolder Companion;

    public ProviderFunction(ProviderHolder providerHolder) {
        this.Companion = providerHolder;
    }

    @Override
    public Object invoke() {
        return ProviderHolder.provide(this.Companion);
    }
}
