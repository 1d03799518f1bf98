package app.resources.ids;

/**
 * Ids A to M are nearly consecutive, but N sits far apart. Never assume one contiguous range.
 */
public abstract class ViewIds {
    public static int viewIdA = 2131361810;
    public static int viewIdB = 2131361812;
    public static int viewIdC = 2131361813;
    public static int viewIdD = 2131361814;
    public static int viewIdE = 2131361815;
    public static int viewIdF = 2131361816;
    public static int viewIdG = 2131361817;
    public static int viewIdH = 2131361818;
    public static int viewIdI = 2131361819;
    public static int viewIdJ = 2131361820;
    public static int viewIdK = 2131361821;
    public static int viewIdL = 2131361822;
    public static int viewIdM = 2131361823;
    public static int viewIdN = 2131362325;
    // The absence/delay hub's rows (AbsenceLateHomeFragment tells their taps apart by these).
    public static int absenceLateHomePrimary = com.soldania.R.id.ralrefen_home_absence;
    public static int absenceLateHomeSecondary = com.soldania.R.id.ralrefen_home_delay;
    // The absence declaration form's fields and call to action (AbsenceDeclareFragment).
    public static int startDate = com.soldania.R.id.absence_declare_start_date;
    public static int endDate = com.soldania.R.id.absence_declare_end_date;
    public static int reason = com.soldania.R.id.absence_declare_reason;
    public static int cta = com.soldania.R.id.absence_declare_cta;
    // The delay declaration's time field and call to action, and where its success pops back to.
    public static int delayDeclareDateField = com.soldania.R.id.delay_declare_time;
    public static int delayDeclareCta = com.soldania.R.id.delay_declare_cta;
    public static int popUpToDestination = com.soldania.R.id.delay_list;
    // The medical absence showcase: its destination, its page CTA (secondaryRow) and its footer
    // (primaryRow: primary click and secondary action), named two ways by its builder and fragment.
    public static int absenceMedicalShowcaseFragment = com.soldania.R.id.absence_medical_showcase;
    public static int ctaCell = com.soldania.R.id.absence_medical_showcase_cta;
    public static int secondaryRow = com.soldania.R.id.absence_medical_showcase_cta;
    public static int ctaWithSecondaryCell = com.soldania.R.id.absence_medical_showcase_footer;
    public static int primaryRow = com.soldania.R.id.absence_medical_showcase_footer;
}
