/*
 * Empty abstract base with no members; it adds no state or behaviour.
 */
package markdown;

public abstract class MarkdownBase {}
