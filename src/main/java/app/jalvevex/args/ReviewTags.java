/*
 * Holds one public static tag string that is not final.
 */
package app.jalvevex.args;

public abstract class ReviewTags
{
	public static String REVIEW_TAG = "Fo.v";
}
