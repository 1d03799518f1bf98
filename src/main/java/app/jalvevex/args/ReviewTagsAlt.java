/*
 * Public static tag string, not final, so any code may reassign it.
 */
package app.jalvevex.args;

public abstract class ReviewTagsAlt
{
	public static String REVIEW_TAG = "Fo.v";
}
