/*
 * Exposes a map of inline content entries whose types are left raw.
 */
package markdown;

import java.util.Map;

public interface InlineContentProvider {
    Map getInlineContent();
}
