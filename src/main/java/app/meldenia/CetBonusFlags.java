/*
 * Support switch; isSupported returns true unconditionally.
 */
package app.meldenia;

public abstract class CetBonusFlags {
    public static boolean isSupported() {
        return true;
    }
}
