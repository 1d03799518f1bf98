/*
 * Repeats SalaryEntryName's string in a separate field, so reassigning one leaves the other
 * unchanged.
 */
package app.salary.inject;

public abstract class SalaryEntryNameAlt {
    public static String entryClassNameAlt = "ym.i";
}
