/*
 * Feature switch fixed on: isEnabled returns true unconditionally and keeps no state.
 */
package app.contracthistory;

public abstract class ContractHistoryEnabled {
    public static boolean isEnabled() {
      return true;
    }
}
