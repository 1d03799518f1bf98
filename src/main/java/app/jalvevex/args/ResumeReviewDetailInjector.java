/*
 * Contract with one method that injects dependencies into a given ResumeReviewDetailFragment.
 */
package app.jalvevex.args;

import com.soldania.feature.workercv.cv.review.detail.ResumeReviewDetailFragment;

public interface ResumeReviewDetailInjector
{
	void inject (ResumeReviewDetailFragment fragment);
}
