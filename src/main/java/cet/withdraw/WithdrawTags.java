/*
 * Holds the same key string as WithdrawRouteTags, but in a separate field that can be reassigned.
 */
package cet.withdraw;

public abstract class WithdrawTags {
    public static String keyName = "Le.l";
}
