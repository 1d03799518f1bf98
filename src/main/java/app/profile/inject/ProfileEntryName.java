/*
 * Holds one public static, non-final string that any code can read or reassign.
 */
package app.profile.inject;

public abstract class ProfileEntryName {
    public static String entryClassName = "yl.o";
}
