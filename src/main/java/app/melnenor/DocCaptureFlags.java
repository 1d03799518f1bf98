/*
 * isEnabled has no condition and returns true on every call.
 */
package app.melnenor;

public abstract class DocCaptureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
