/*
 * Holds a mutable static ViewModel class name, the same string as in CountryLocaleDialogKeys.
 */
package ui.locale;

public abstract class CountryLocaleDialogNames {
    public static String viewModelName = "com.soldania.android.dialog.base.country.CountryLanguageLocaleDialogViewModel";
}
