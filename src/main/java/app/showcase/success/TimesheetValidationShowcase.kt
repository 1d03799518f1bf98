/*
 * Supplies the page config of the timesheet week validation sheet, with a fixed title and a
 * description picked from the link's query.
 */
package app.showcase.success

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import com.soldania.R
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig

/**
 * The sheet of a validated week (success/timesheet/validation: TimesheetNavigator.openTimesheet);
 * its isDispute parameter tells a week validated with the company's disputed hours.
 */
class TimesheetValidationShowcase(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
) : DeepLinkPageConfigProvider {

    /**
     * Read through a getter, so every access builds a new route builder.
     */
    override val matcher: DeepLink.Builder get() = deepLinkFactory.buildTimesheetWeekValidationSuccessModal(false)

    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig =
        configFactory.buildAnimated(
            titleRes = R.string.success_timesheet_validation_title,
            descriptionRes = if (deepLink.getBooleanQueryParameter("isDispute", false)) {
                // Chosen when isDispute is present and is neither "false" nor "0"
                // (case-insensitively), as Uri.getBooleanQueryParameter reads it; for example
                // ?isDispute=true or ?isDispute=1.
                R.string.success_timesheet_validation_dispute_description
            } else {
                // Used when the parameter is missing, so the default false applies, or when it is
                // set to false or 0.
                R.string.success_timesheet_validation_description
            },
        )
}
