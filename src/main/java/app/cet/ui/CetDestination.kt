package app.cet.ui

import com.soldania.R

/** The CET screens that [navigation.CetPageNavigator] opens by their destination in the finance graph. */
object CetDestination {
    /** The withdrawal request, which shows the page's confirmation before the worker asks. */
    val CONFIRMATION: Int = R.id.cet_withdraw_request
}
