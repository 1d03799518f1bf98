/*
 * Declares one method, inject, that takes a ResumeReviewFragment.
 */
package app.cv;

import com.soldania.feature.workercv.cv.review.preview.ResumeReviewFragment;

public interface ResumeReviewInjector {
   void inject(ResumeReviewFragment resumeReviewFragment);
}
