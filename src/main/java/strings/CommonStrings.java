/*
 * Holds Android string resource ids as plain int statics; callers read a field and resolve its
 * text through Resources where it is shown.
 */
package strings;

import com.soldania.R;

/** Strings shared by several screens. */
public abstract class CommonStrings {
  public static int historyTitle = R.string.common_history_title;
  public static int resumeReviewSuccessTitle = R.string.cv_resume_review_success_title;
  public static int resumeReviewSuccessDescription = R.string.cv_resume_review_success_description;
  public static int resumeReviewSkippedDescription = R.string.cv_resume_review_skipped_description;
}
