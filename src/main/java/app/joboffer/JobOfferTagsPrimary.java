/*
 * Holds one public, reassignable static tag string, equal to JobOfferTagsSecondary's.
 */
package app.joboffer;

public abstract class JobOfferTagsPrimary {
    public static String tag = "Jh.E";
}
