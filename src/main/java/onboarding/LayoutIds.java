/*
 * Holds layout resource ids in public, non-final static ints: three fixed literals and three read
 * from the app's R.layout class when this class loads.
 */
package onboarding;

public abstract class LayoutIds {

    public static int layout7f0d0020 = 2131558432;

    public static int layout7f0d007e = 2131558526;

    public static int layout7f0d007f = 2131558527;

    public static int activityOnboarding = com.soldania.R.layout.activity_onboarding;

    public static int fragmentAddress = com.soldania.R.layout.fragment_address;

    public static int fragmentAddressAutocompleteLayoutId = com.soldania.R.layout.fragment_address_autocomplete;
}
