/*
 * Holds two toolbar style identifiers as hard-coded static ints that can be reassigned.
 */
package res;

public abstract class StyleIds {
    public static int Widget_App_ZoomPdf_Toolbar_Title = 2132018934;
    public static int Widget_App_ZoomPdf_Toolbar_Subtitle = 2132018935;
}
