package markdown;

import ks.p_2;

/**
 * Holds the spans given at construction; they are null on the default path.
 */
public final class ExtendedSpans implements MarkdownExtendedSpans {

    private final p_2 spans;

    @Override
    public p_2 getSpans() {
        return this.spans;
    }

    public ExtendedSpans(p_2 spans) {
        this.spans = spans;
    }
}
