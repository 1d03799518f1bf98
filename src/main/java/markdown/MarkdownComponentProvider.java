package markdown;

public interface MarkdownComponentProvider {
    /**
     * Exposes the set of components for callers to use.
     */
    ks.l_2 getComponents();
}
