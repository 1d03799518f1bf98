/*
 * Public static tag string, not final, so any code may reassign it.
 */
package timesheet.day;

public abstract class PageTagsAlt
{
	public static String PAGE_TAG = "Fn.p";
}
