/*
 * Shows a bottom sheet for one consent type. getShowcaseConfig builds its content by casting the
 * section builder given to the buildCells lambda to ConsentSectionBuilder and adding that type's
 * section. After the base class shows the sheet, showDialog sets its description from a string
 * formatted with the type's name.
 */
package com.soldania.feature.cookieprefs

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.bottomsheet.IziBottomSheetDialog
import com.soldania.core.data.model.GdprConsentType
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.ids2.StringIds
import hilt.fragment.ShowcasePageSheet

class CookiePreferencesBottomSheetDialog(
    private val type: GdprConsentType,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val pageBuilder: CookiePreferencesPageBuilder
) : IziBottomSheetDialog() {
    interface DialogFactory {
        fun create(consentType: GdprConsentType): CookiePreferencesBottomSheetDialog
    }

    override fun getShowcaseConfig(): ShowcasePageConfig = configFactory.build(
        content = pageBuilder.buildCells {
            (this as CookiePreferencesPageBuilder.ConsentSectionBuilder).addConsentSection(type)
        }
    )

    override fun showDialog(activity: AppCompatActivity, dialog: ShowcasePageSheet) {
        super.showDialog(activity, dialog)
        // If the sheet has no underlying dialog yet, the description is skipped.
        dialog.dialog?.let { d ->
            setDescription(d, activity.getString(StringIds.stringSubmit, type.name))
        }
    }
}
