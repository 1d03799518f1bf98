/*
 * Holds a public, non-final static string tag that any code can reassign.
 */
package app.cv;

public abstract class ResumeReviewLogTags {
   public static String tag = "Mo.l";
}
