/*
 * Exposes a single-argument function that yields components; its types are left raw.
 */
package markdown;

public interface MarkdownComponentProvider {
    kotlin.jvm.functions.Function1 getComponents();
}
