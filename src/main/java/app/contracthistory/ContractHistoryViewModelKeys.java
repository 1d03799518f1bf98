/*
 * Holds a fully qualified view model class name in a reassignable static String.
 */
package app.contracthistory;

public abstract class ContractHistoryViewModelKeys {
    public static String viewModelClassName = "com.soldania.feature.contract.history.ContractHistoryViewModel";
}
