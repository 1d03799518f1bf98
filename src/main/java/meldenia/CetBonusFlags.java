/*
 * Feature switch whose isEnabled always returns true, with no condition checked.
 */
package meldenia;

public abstract class CetBonusFlags {

    /**
     * @return 始终返回 true
     */
    public static boolean isEnabled() {
        return true;
    }
}
