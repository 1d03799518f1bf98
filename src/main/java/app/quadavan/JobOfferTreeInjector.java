/*
 * Declares the single entry point that injects a job tree detail fragment.
 */
package app.quadavan;

import com.soldania.feature.joboffer.tree.detail.JobOfferJobTreeDetailFragment;

public interface JobOfferTreeInjector {

  void injectJobOfferJobTreeDetailFragment(JobOfferJobTreeDetailFragment fragmentArg);
}
