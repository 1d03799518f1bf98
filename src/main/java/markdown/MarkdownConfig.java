package markdown;

public interface MarkdownConfig {
    /**
     * Pairs an enabled state with a set of overrides.
     */
    BooleanState getEnabledState();

    ks.q getOverrides();
}
