/*
 * Exposes a StateFlow whose element type is left raw.
 */
package markdown;

import kotlinx.coroutines.flow.StateFlow;

public interface MarkdownStateProvider {
    StateFlow getState();
}
