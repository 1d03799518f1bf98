/*
 * Shows an error dialog when the name could not be found. getShowcaseConfig wraps a page from the
 * page builder in a DIALOG-style config. showDialog lets the base class show the dialog and then
 * records a NAME_PARSING error, without setting any extra description.
 */
package com.soldania.feature.document.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.extensions.AnimationResources
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.feature.analytics.feature.DocumentTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.feature.showcase.config.ShowcasePageConfig.ShowcasePageConfigBuilder
import app.showcase4.ShowcaseDialogFragment
import style.ShowcaseStyle

class IbanInputNameNotFoundDialog(
    private val pageBuilder: IbanInputNameNotFoundPageBuilder,
    private val configFactory: ShowcasePageConfigBuilder,
    private val documentTracker: DocumentTracker,
) : AppSuccessDialog() {

    /**
     * Builds a new config and a new page on every call; the title comes from the cell.
     */
    override fun getShowcaseConfig(): ShowcasePageConfig =
        configFactory.build(
            style = ShowcaseStyle.DIALOG,
            title = "",
            page = pageBuilder.build { configurePage(this) },
        )

    /**
     * Cells are added in call order: the error animation first, then the title cell.
     */
    private fun configurePage(page: IbanInputNameNotFoundPageBuilder.TitlePage) {
        with(page) {
            indicatorCell(AnimationResources.errorAnimation())
            buildCell()
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
        super.showDialog(activity, dialog)
        // Tracking runs on every show, after the base class has shown the dialog.
        documentTracker.trackIbanError(DocumentTracker.InputIbanBottomSheetErrorType.NAME_PARSING)
    }
}
