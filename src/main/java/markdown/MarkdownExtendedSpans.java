package markdown;

import ks.p_2;

public interface MarkdownExtendedSpans {
    /**
     * May return null when built through the default path.
     */
    p_2 getSpans();
}
