/*
 * Holds one public, non-final static string with the same text as CetBonusLogTags.TAG.
 */
package app.meldenia;

public abstract class CetBonusTags {
    public static String TAG = "se.h";
}
