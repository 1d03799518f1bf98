/*
 * Immutable holder of a span-building function, which getSpans returns unchanged; it holds null
 * when the factory's default is used.
 */
package markdown;

import kotlin.jvm.functions.Function2;

public final class ExtendedSpans implements MarkdownExtendedSpans {

    private final Function2 spans;

    @Override
    public Function2 getSpans() {
        return this.spans;
    }

    public ExtendedSpans(Function2 spans) {
        this.spans = spans;
    }
}
