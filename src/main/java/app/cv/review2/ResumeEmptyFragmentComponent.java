/*
 * Declares a single method, injectFragment, which takes a ResumeReviewParsedResumeEmptyFragment
 * and returns nothing.
 */
package app.cv.review2;

import com.soldania.feature.workercv.cv.review.parsedresume.empty.ResumeReviewParsedResumeEmptyFragment;

public interface ResumeEmptyFragmentComponent {
    void injectFragment(ResumeReviewParsedResumeEmptyFragment fragment);
}
