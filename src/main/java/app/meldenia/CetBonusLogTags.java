/*
 * Exposes one public, non-final static string that any code may reassign.
 */
package app.meldenia;

public abstract class CetBonusLogTags {
    public static String TAG = "se.h";
}
