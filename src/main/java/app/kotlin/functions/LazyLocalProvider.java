/*
 * Stateless Function0 whose invoke calls LocalValues.create afresh on each call; the class itself
 * keeps no result.
 */
package app.kotlin.functions;

import functions.Function0;

class LazyLocalProvider implements Function0 {
    public static final LazyLocalProvider INSTANCE = new LazyLocalProvider();

    public LazyLocalProvider() {
    }

    @Override
    public Object invoke() {
        return LocalValues.create();
    }
}
