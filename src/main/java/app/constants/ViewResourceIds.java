/*
 * Seven view resource ids for the primary, secondary, title, subtitle, body, footer and icon
 * views. None is final, so code can reassign them.
 */
package app.constants;

public abstract class ViewResourceIds {
    public static int viewIdPrimary = 2131362643;
    public static int viewIdSecondary = 2131362696;
    public static int viewIdTitle = 2131363015;
    public static int viewIdSubtitle = 2131363051;
    public static int viewIdBody = 2131363052;
    public static int viewIdFooter = 2131363053;
    public static int viewIdIcon = 2131363234;
}
