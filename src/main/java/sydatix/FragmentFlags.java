/*
 * Feature switch whose isEnabled check returns true on every call.
 */
package sydatix;

public abstract class FragmentFlags {
    public static boolean isEnabled() {
        return true;
    }
}
