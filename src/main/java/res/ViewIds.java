/*
 * Collects view identifiers as static ints that can be reassigned. The first seven are hard-coded
 * literals in two runs of consecutive numbers, and the rest copy values from com.soldania.R.id
 * when the class initialises.
 */
package res;

public abstract class ViewIds {
    public static int backImageView = 2131361880;
    public static int titleTextView = 2131361881;
    public static int subtitleTextView = 2131361882;
    public static int customForegroundContainer = 2131361883;
    public static int infoImageView = 2131362926;
    public static int supportingContainer = 2131362927;
    public static int rightActions = 2131362928;
    // The payslip detail's rows (PayslipDetailSections) and its download sheet's items.
    public static int payslipTitle = com.soldania.R.id.payslip_title;
    // The time entry's header row and its history list.
    public static int time_entry_header = com.soldania.R.id.time_entry_header;
    public static int timeEntryDetailHistory = com.soldania.R.id.time_entry_detail_history;
    public static int timeEntryDetail = com.soldania.R.id.time_entry_detail;
    /**
     * The payslip amount header, call-to-action and download ids are each copied from the matching
     * payslip_ resource.
     */
    public static int payslipAmountHeader = com.soldania.R.id.payslip_amount_header;
    /**
     * Named cta, but it takes the payslip_cta id.
     */
    public static int cta = com.soldania.R.id.payslip_cta;
    public static int downloadAll = com.soldania.R.id.payslip_download_all;
    public static int downloadPayslip = com.soldania.R.id.payslip_download_payslip;
    public static int downloadLabourCertificate = com.soldania.R.id.payslip_download_labour_certificate;
    public static int downloadPoleEmploiCertificate = com.soldania.R.id.payslip_download_pole_emploi_certificate;
}
