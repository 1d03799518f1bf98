/*
 * Stateless Function0 whose invoke returns whatever ValueSources.Holder.get yields at the moment
 * of each call.
 */
package app.kotlin.functions;

import functions.Function0;

class LazyValueProvider implements Function0 {
    public static final LazyValueProvider INSTANCE = new LazyValueProvider();

    public LazyValueProvider() {
    }

    @Override
    public Object invoke() {
        return ValueSources.Holder.get();
    }
}
