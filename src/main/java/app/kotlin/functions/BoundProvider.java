/*
 * Function0 that captures one Element at construction and calls BoundValues.resolve on it again at
 * every invoke; this class caches nothing.
 */
package app.kotlin.functions;

import elements.Element;

import functions.Function0;

class BoundProvider implements Function0 {
    private final Element source;

    public BoundProvider(Element source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return BoundValues.resolve(this.source);
    }
}
