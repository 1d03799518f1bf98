/*
 * Exposes a two-argument span function; ExtendedSpans implements it.
 */
package markdown;

import kotlin.jvm.functions.Function2;

public interface MarkdownExtendedSpans {
    Function2 getSpans();
}
