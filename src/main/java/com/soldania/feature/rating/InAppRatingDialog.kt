/*
 * Presents the Play in-app review as a dialog. show keeps a weak reference to the activity and
 * requests review info, and the completion listener launches the review flow only when the request
 * succeeded and the activity still exists. dismiss and cancel do nothing.
 */
package com.soldania.feature.rating

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.WeakReference
import logging.Logger2
import dialog.TimesheetDialog

class InAppRatingDialog : TimesheetDialog {

  /**
   * Weak, so the pending asynchronous request does not keep the activity alive. It is set by show
   * and cleared after every completion.
   */
  private var activityRef: WeakReference<AppCompatActivity>? = null

  override fun show(activity: AppCompatActivity) {
    activityRef = WeakReference(activity)
    val reviewManager = ReviewManagerFactory.create(activity)
    reviewManager.requestReview()
  }

  override fun dismiss() { /* empty */
  }

  override fun cancel() { /* empty */
  }

  private fun ReviewManager.requestReview() {
    requestReviewFlow().addOnCompleteListener { task ->
      onReviewFlowComplete(this, task)
    }
  }

  private fun onReviewFlowComplete(manager: ReviewManager, task: Task<ReviewInfo>) {
    if (task.isSuccessful) {
      // Null if the activity was collected before the request finished. In that case nothing is
      // launched and nothing is logged.
      val activity = activityRef?.get()
      if (activity != null) {
        val reviewInfo: ReviewInfo = task.result
        manager.launchReviewFlow(activity, reviewInfo)
        activityRef = null
      }
    } else {
      Logger2.d(task.exception, "requestReviewFlow() failed")
    }
    activityRef = null
  }
}
