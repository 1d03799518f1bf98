/*
 * Holds one public static, non-final string that any code can read or reassign.
 */
package app.contract.inject;

public abstract class ContractEntryName {
    public static String entryClassName = "yf.i";
}
