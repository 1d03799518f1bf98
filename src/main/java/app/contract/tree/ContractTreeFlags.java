/*
 * Reports a feature switch fixed on: isEnabled always returns true.
 */
package app.contract.tree;

public abstract class ContractTreeFlags {

    public static boolean isEnabled() {
        return true;
    }

}
