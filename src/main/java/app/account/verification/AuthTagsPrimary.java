/*
 * Holds one public, reassignable static tag string, equal to AuthTagsSecondary's.
 */
package app.account.verification;

public abstract class AuthTagsPrimary {
    public static String tag = "Jd.p";
}
