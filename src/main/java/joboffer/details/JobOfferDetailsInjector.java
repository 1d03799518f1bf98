/*
 * Contract with one method that receives the JobOfferDetailsFragment to be injected.
 */
package joboffer.details;

import com.soldania.feature.joboffer.details.JobOfferDetailsFragment;

public interface JobOfferDetailsInjector {
  void injectFragment(JobOfferDetailsFragment fragment);
}
