/*
 * Holds the same class name as ContractHistoryViewModelKeys in another reassignable static field.
 */
package app.contracthistory;

public abstract class ContractHistoryViewModelKeysAlt {
  public static String viewModelClassNameAlt = "com.soldania.feature.contract.history.ContractHistoryViewModel";
}
