package markdown;

import Rt.K_2;

public interface MarkdownStateProvider {
    /**
     * Exposes the current state value to callers.
     */
    K_2 getState();
}
