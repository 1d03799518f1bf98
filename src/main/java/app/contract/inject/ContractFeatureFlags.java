/*
 * Feature switch whose isEnabled always returns true, with no state or inputs.
 */
package app.contract.inject;

public abstract class ContractFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
