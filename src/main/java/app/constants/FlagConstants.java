/*
 * Two compile-time int constants: a zero mode value and a length limit of 66.
 */
package app.constants;

public abstract class FlagConstants {
    public static final int MODE_NONE = 0;
    public static final int MAX_LENGTH = 66;
}
