package com.soldania.feature.workercv.cv.review.success

import androidx.annotation.StringRes
import app.bottomsheet.BottomSheetListFragment
import text.TextSource
import app.cell3.ConcreteCellListBuilder
import resources.StringRes as Strings
import strings.CommonStrings
import app.extensions.AnimationResources
import app.ui.row.IconItem
import app.ui.row.TitleCell
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.uikit.model.animation.AnimationRes
import com.soldania.uikit.model.cell.stem.SuccessIndicatorStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import obdera.TitleBigStemCell

/**
 * Bottom sheet shown once a resume review ends. The only thing hasSkipped changes is the
 * description text.
 */
class ResumeReviewSuccessDialog @AssistedInject constructor(
    @Assisted private val hasSkipped: Boolean,
    private val pageBuilder: ConcreteCellListBuilder,
    private val textSource: TextSource
): BaseAppDialog<BottomSheetListFragment>() {

    private fun createTitleItem(@StringRes title: Int, @StringRes description: Int): TitleCell = TitleBigStemCell(
            TitleStemCell(
                title = textSource.getString(title),
                description = textSource.getString(description),
            )
        )

    private fun createIndicatorCell(
        animationRes: AnimationRes
    ): IconItem = SuccessIndicatorStemCell(animationRes, null, null)

    @StringRes
    private fun getDialogDescriptionRes(): Int = Strings.resumeReviewSuccessContentDescription

    override fun createDialog(activity: AppCompatActivity): BottomSheetListFragment {
        @StringRes
        val description = if (hasSkipped) {
            CommonStrings.resumeReviewSkippedDescription
        } else {
            CommonStrings.resumeReviewSuccessDescription
        }

        return BottomSheetListFragment.create(
            listOf(
                createIndicatorCell(AnimationResources.validatedAnimation()),
                createTitleItem(CommonStrings.resumeReviewSuccessTitle, description)
            )
        ).also {
            // This dialog is registered for both cancel and dismiss, so either way of closing the
            // sheet reaches it.
            it.setCancelListener(this)
            it.setDismissListener(this)
        }
    }

    override fun showDialog(
        activity: AppCompatActivity,
        dialog: BottomSheetListFragment
    ) {
        dialog.show(activity.supportFragmentManager, "resume_review_success_dialog")
        activity.supportFragmentManager.executePendingTransactions()
        // The view exists once the pending transaction has run; if null, no description is set.
        dialog.view?.contentDescription = activity.getString(getDialogDescriptionRes())
    }

    @AssistedFactory
    interface Factory {
        /**
         * Omitting the argument gives the success wording, not the skipped one.
         */
        fun create(hasSkipped: Boolean = false): ResumeReviewSuccessDialog
    }

    companion object
}
