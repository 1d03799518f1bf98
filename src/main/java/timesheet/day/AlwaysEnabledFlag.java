/*
 * Static flag check whose isEnabled method always returns true.
 */
package timesheet.day;

public abstract class AlwaysEnabledFlag
{
	public static boolean isEnabled ()
	{
		return true;
	}
}
