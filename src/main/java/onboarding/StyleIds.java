package onboarding;

public abstract class StyleIds {

    /**
     * The field name is the value in hex: 0x7f1503b3 equals 2132083635.
     */
    public static int style7f1503b3 = 2132083635;

    /** The address search's theme (AddressAutocompleteFragment): the app's own. */
    public static int addressAutocompleteTheme = com.soldania.R.style.Theme_Soldania;
}
