/*
 * One-method interface that accepts a ReviewAppDialog and returns nothing.
 */
package app.review.ui;

import com.soldania.android.dialog.base.reviewapp.ReviewAppDialog;

public interface ReviewAppDialogInjector {
    void injectReviewAppDialog(ReviewAppDialog reviewappdialog);
}
