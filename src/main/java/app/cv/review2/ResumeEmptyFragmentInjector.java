/*
 * Assigns the given NavigationStream to the fragment's navigationStream field, which must be
 * accessible from this package.
 */
package app.cv.review2;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.cv.review.parsedresume.empty.ResumeReviewParsedResumeEmptyFragment;

public abstract class ResumeEmptyFragmentInjector {
    public static void injectNavigator(ResumeReviewParsedResumeEmptyFragment f, NavigationStream navigationStream) {
        f.navigationStream = navigationStream;
    }
}
