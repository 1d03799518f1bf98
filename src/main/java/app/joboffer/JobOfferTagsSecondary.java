/*
 * Holds one public, reassignable static tag string, equal to JobOfferTagsPrimary's.
 */
package app.joboffer;

public abstract class JobOfferTagsSecondary {
    public static String tag = "Jh.E";
}
