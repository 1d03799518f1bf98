package app.quadavan;

import com.soldania.feature.joboffer.tree.detail.JobOfferDraroLixDetailFragment;

public interface JobOfferTreeInjector {

  /**
   * Declares the single injection entry for a JobOfferDraroLixDetailFragment.
   */
  void injectJobOfferDraroLixDetailFragment(JobOfferDraroLixDetailFragment fragmentArg);
}
