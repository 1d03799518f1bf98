/*
 * Holds legacyRouteName, a public, non-final static that any code may reassign.
 */
package app.cv.review2;

public abstract class ResumeReviewLegacyRoute {
    public static String legacyRouteName = "Ko.k";
}
