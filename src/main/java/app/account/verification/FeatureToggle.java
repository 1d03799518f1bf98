/*
 * isEnabled returns true unconditionally; no input or state affects it.
 */
package app.account.verification;

public abstract class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }

}
