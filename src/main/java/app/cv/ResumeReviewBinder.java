/*
 * Static setters each store one injected object in a field of ResumeReviewFragment: setListener
 * fills adapterLazy, setNavigator fills navigationStream and setCallback fills dateFormatter.
 */
package app.cv;

import app.jalvinex.helper.ValueProvider;
import app.tracking.UsageTracker;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.cv.review.preview.ResumeReviewFragment;

public abstract class ResumeReviewBinder {
   public static void setListener(ResumeReviewFragment resumeReviewFragment, ValueProvider valueProvider) {
      resumeReviewFragment.adapterLazy = valueProvider;
   }

   public static void setNavigator(ResumeReviewFragment resumeReviewFragment, NavigationStream navigationStream) {
      resumeReviewFragment.navigationStream = navigationStream;
   }

   public static void setCallback(ResumeReviewFragment resumeReviewFragment, UsageTracker usageTracker) {
      resumeReviewFragment.dateFormatter = usageTracker;
   }
}
