/*
 * Reports the contract home feature as on, because isEnabled always returns true.
 */
package app.contract.di;

public abstract class ContractHomeFlags
{
  public static boolean isEnabled() {
    return true;
  }
}
