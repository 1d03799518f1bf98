/*
 * Shows an error dialog for an IBAN that could not be extracted. getShowcaseConfig wraps a page
 * from the page builder in a DIALOG-style config. showDialog lets the base class show the dialog,
 * then sets the description on the platform dialog and records an IBAN_PARSING error.
 */
package com.soldania.feature.document.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.extensions.AnimationResources
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.feature.analytics.feature.DocumentTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.feature.showcase.config.ShowcasePageConfig.ShowcasePageConfigBuilder
import app.showcase4.ShowcaseDialogFragment
import strings.StringRes
import style.ShowcaseStyle

class IbanInputIbanNotExtractedDialog(
    private val pageBuilder: IbanInputIbanNotExtractedPageBuilder,
    private val configFactory: ShowcasePageConfigBuilder,
    private val documentTracker: DocumentTracker,
) : AppSuccessDialog() {

    /**
     * Builds a new config and a new page on every call.
     */
    override fun getShowcaseConfig(): ShowcasePageConfig =
        configFactory.build(
            style = ShowcaseStyle.DIALOG,
            title = "",
            page = pageBuilder.build { configurePage(this) },
        )

    /**
     * Cells are added in call order, so the error animation sits above the title cell.
     */
    private fun configurePage(page: IbanInputIbanNotExtractedPageBuilder.TitlePage) {
        with(page) {
            indicatorCell(AnimationResources.errorAnimation())
            buildCell()
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
        super.showDialog(activity, dialog)
        // When the fragment has no dialog yet, the description is skipped but the error is still
        // tracked.
        dialog.dialog?.run {
            setDescription(this, activity.getString(StringRes.ibanNotExtractedDescription))
        }
        documentTracker.trackIbanError(DocumentTracker.InputIbanBottomSheetErrorType.IBAN_PARSING)
    }
}
