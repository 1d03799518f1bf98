/*
 * Holds view and navigation resource ids in public, non-final static ints that any caller may
 * reassign.
 */
package onboarding;

public abstract class ResourceIds {

    /**
     * The sixteen numbered id fields are fixed literals, while every field from navGraphAddress on
     * is read from the app's R.id class when this class loads.
     */
    public static int id7f0a0080 = 2131361920;

    public static int id7f0a0081 = 2131361921;

    public static int id7f0a00c0 = 2131361984;

    public static int id7f0a00db = 2131362011;

    public static int id7f0a025b = 2131362395;

    public static int id7f0a02c3 = 2131362499;

    public static int id7f0a02c8 = 2131362504;

    public static int id7f0a02c9 = 2131362505;

    public static int id7f0a0377 = 2131362679;

    public static int id7f0a0381 = 2131362689;

    public static int id7f0a038f = 2131362703;

    public static int id7f0a0390 = 2131362704;

    public static int id7f0a043d = 2131362877;

    public static int id7f0a04aa = 2131362986;

    public static int id7f0a04d5 = 2131363029;

    public static int id7f0a05a2 = 2131363234;

    /**
     * navGraphAddress and navGraphCvReview hold navigation graph ids; addressAutocomplete holds
     * the id of the address autocomplete fragment.
     */
    public static int navGraphAddress = com.soldania.R.id.onboarding_address_graph;

    public static int addressAutocomplete = com.soldania.R.id.onboarding_address_autocomplete_fragment;

    public static int navGraphCvReview = com.soldania.R.id.cv_review_graph;

    public static int toolbar = com.soldania.R.id.toolbar;

    public static int startGuideline = com.soldania.R.id.address_start_guideline;

    public static int endGuideline = com.soldania.R.id.address_end_guideline;

    /**
     * confirmInputLayout, passwordInputLayout, nameInputLayout and emailInputLayout hold, in that
     * order, the address street, city, extra and zipcode layout ids.
     */
    public static int confirmInputLayout = com.soldania.R.id.address_street_layout;

    public static int passwordInputLayout = com.soldania.R.id.address_city_layout;

    public static int nameInputLayout = com.soldania.R.id.address_extra_layout;

    public static int emailInputLayout = com.soldania.R.id.address_zipcode_layout;

    /**
     * group and barrier hold the address full group and address barrier ids.
     */
    public static int group = com.soldania.R.id.address_full_group;

    public static int barrier = com.soldania.R.id.address_barrier;
}
