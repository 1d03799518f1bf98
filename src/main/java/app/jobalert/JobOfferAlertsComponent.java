/*
 * Declares the single hook that fills in a JobOfferAlertsFragment's dependencies.
 */
package app.jobalert;

import com.soldania.feature.joboffer.alerts.JobOfferAlertsFragment;

public interface JobOfferAlertsComponent {



  void inject(JobOfferAlertsFragment fragment);
}
