package alertconstants

import com.soldania.R

/**
 * Page constants of the job alert list (JobOfferAlertsFragment).
 */
object JobOfferConstants {
    /** The id of the list, which the page's content is scrolled by. */
    val FLAGS = R.id.job_offer_alerts_list
}
