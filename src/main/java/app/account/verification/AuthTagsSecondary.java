/*
 * Holds one public, reassignable static tag string, equal to AuthTagsPrimary's.
 */
package app.account.verification;

public abstract class AuthTagsSecondary {
    public static String tag = "Jd.p";
}
