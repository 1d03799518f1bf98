/*
 * Holds one public static, non-final string that any code can read or reassign.
 */
package app.salary.inject;

public abstract class SalaryEntryName {
    public static String entryClassName = "ym.i";
}
