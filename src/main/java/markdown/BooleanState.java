/*
 * Read-only holder of a boolean value, exposed through getValue.
 */
package markdown;

public interface BooleanState {
    boolean getValue();
}
