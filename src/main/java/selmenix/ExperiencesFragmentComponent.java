package selmenix;

import com.soldania.feature.joboffer.experiences.JobOfferExperiencesConfirmationFragment;

/**
 * Field injection entry point for {@code JobOfferExperiencesConfirmationFragment}.
 */
public interface ExperiencesFragmentComponent {
    void injectJobOfferExperiencesConfirmationFragment(JobOfferExperiencesConfirmationFragment fragment);
}
