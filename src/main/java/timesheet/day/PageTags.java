/*
 * Holds one public static tag string that is not final.
 */
package timesheet.day;

public abstract class PageTags
{
	public static String PAGE_TAG = "Fn.p";
}
