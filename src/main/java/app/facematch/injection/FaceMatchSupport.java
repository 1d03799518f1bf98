/*
 * Reports support unconditionally: isSupported takes no input and always returns true.
 */
package app.facematch.injection;

public abstract class FaceMatchSupport {
    public static boolean isSupported() {
        return true;
    }
}
