package app.contract.util;

/**
 * Declares one method that takes two strings and returns a String.
 */
public interface StringCombiner {
    String combine(String str, String str2);
}
