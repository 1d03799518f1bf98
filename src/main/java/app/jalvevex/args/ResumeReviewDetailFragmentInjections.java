/*
 * Static setters that each assign one dependency straight into a ResumeReviewDetailFragment field,
 * a DocCaptureResultListener or a NavigationStream; the value is stored as given, null included.
 */
package app.jalvevex.args;

import app.melnenor.DocCaptureResultListener;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.cv.review.detail.ResumeReviewDetailFragment;

public abstract class ResumeReviewDetailFragmentInjections
{
	public static void injectDocCaptureResultListener (ResumeReviewDetailFragment fragment, DocCaptureResultListener value)
	{
		fragment.docCaptureResultListener = value;
	}

	public static void injectNavigationStream (ResumeReviewDetailFragment fragment, NavigationStream value)
	{
		fragment.navigationStream = value;
	}
}
