package app.onboarding;

import com.soldania.feature.workercv.cv.add.progress.AddResumeProgressFragment;

/**
 * Injection entry point for the resume upload's progress screen.
 */
public interface AddResumeProgressComponent {
    void injectAddResumeProgressFragment(AddResumeProgressFragment fragment);
}
