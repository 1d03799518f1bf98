/*
 * Holds routeName, a public, non-final static that any code may reassign.
 */
package app.cv.review2;

public abstract class ResumeReviewRoute {
    public static String routeName = "Ko.k";
}
