package com.soldania.feature.document.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.extensions.AnimationResources
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.feature.analytics.feature.DocumentTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.feature.showcase.config.ShowcasePageConfig.ShowcasePageConfigBuilder
import app.showcase4.ShowcaseDialogFragment
import strings.StringRes
import app.layouts.StyleIds

class IbanInputIbanNotExtractedDialog(
    private val pageBuilder: IbanInputIbanNotExtractedPageBuilder,
    private val configFactory: ShowcasePageConfigBuilder,
    private val documentTracker: DocumentTracker,
) : AppSuccessDialog() {

    /**
     * The getter builds a new config and a new page on every read.
     */
    override val showcaseConfig: ShowcasePageConfig
        get() = configFactory.create(
            style = StyleIds.ibanErrorStyle,
            title = "",
            puppy = pageBuilder.build { configurePage(this) },
        )

    private fun configurePage(page: IbanInputIbanNotExtractedPageBuilder.TitlePage) {
        with(page) {
            withAnimation(AnimationResources.instance.errorAnimation())
            buildCell()
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
        super.showDialog(activity, dialog)
        // dialog.dialog is null until the fragment has created its Dialog; in that case the
        // description is skipped.
        dialog.dialog?.run {
            setDescription(this, activity.getString(StringRes.ibanNotExtractedDescription))
        }
        // The error is tracked each time the dialog is shown.
        documentTracker.trackIbanError(DocumentTracker.InputIbanBottomSheetErrorType.IBAN_PARSING)
    }
}
