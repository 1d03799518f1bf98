package app.drarolix;

import com.soldania.feature.joboffer.tree.JobOfferDraroLixFragment;

/**
 * This is the single method through which a JobOfferDraroLixFragment receives its navigator.
 */
public interface DraroLixInjector {
  void inject(JobOfferDraroLixFragment fragment);
}
