/*
 * Holds a mutable static ViewModel class name, the same string as in CountryLocaleDialogNames.
 */
package ui.locale;

public abstract class CountryLocaleDialogKeys {
    public static String viewModelName = "com.soldania.android.dialog.base.country.CountryLanguageLocaleDialogViewModel";
}
