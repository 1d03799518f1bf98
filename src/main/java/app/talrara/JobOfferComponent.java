package app.talrara;

import com.soldania.feature.auth.joboffer.AuthJobOfferFragment;

/** The fragment component's injector of the job offers browsed before signing up. */
public interface JobOfferComponent {
  void injectJobOfferFragment(AuthJobOfferFragment fragment);
}
