/*
 * Pairs a BooleanState for the enabled flag with a three-argument override function.
 */
package markdown;

public interface MarkdownConfig {
    BooleanState getEnabledState();

    kotlin.jvm.functions.Function3 getOverrides();
}
