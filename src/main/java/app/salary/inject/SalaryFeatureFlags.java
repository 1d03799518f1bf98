/*
 * Feature switch whose isEnabled always returns true, with no state or inputs.
 */
package app.salary.inject;

public abstract class SalaryFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
