package app.cv.review;

import com.soldania.feature.workercv.cv.review.experiences.ResumeReviewExperiencesFragment;

/**
 * Injection entry point for the CV review's experiences fragment.
 */
public interface ResumeReviewExperiencesComponent {
    void inject(ResumeReviewExperiencesFragment fragment);
}
