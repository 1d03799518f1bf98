/*
 * Static flag check whose isEnabled method always returns true.
 */
package app.jalvevex.args;

public abstract class AlwaysEnabledFlagReview
{
	public static boolean isEnabled ()
	{
		return true;
	}
}
