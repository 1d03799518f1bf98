package app.joboffer.filter;

import com.soldania.feature.joboffer.filter.JobOfferFilterFragment;

/** Member-injection entry point for the job offer filter (JobOfferFilterFragmentBase). */
public interface FilterFragmentComponent {
  void injectJobOfferFilterFragment(JobOfferFilterFragment fragment);
}
