/*
 * Holds a public, non-final static key string, so any code may reassign it.
 */
package cet.withdraw;

public abstract class WithdrawRouteTags {
    public static String keyName = "Le.l";
}
