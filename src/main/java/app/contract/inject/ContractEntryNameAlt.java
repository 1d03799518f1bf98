/*
 * Repeats ContractEntryName's string in a separate field, so reassigning one leaves the other
 * unchanged.
 */
package app.contract.inject;

public abstract class ContractEntryNameAlt {
    public static String entryClassNameAlt = "yf.i";
}
