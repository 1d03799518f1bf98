/*
 * Builds a bottom-sheet menu from documentCountById and maps taps back to listener callbacks. The
 * menu always starts with a download-all item. It then adds one item per map entry whose type is
 * recognized, in the map's iteration order. Each item is keyed by a ViewIds constant, and
 * onItemClick uses that constant to choose a DownloadActionListener method. The listener is looked
 * up on every click rather than held, so the dialog keeps no reference to its host.
 */
package com.soldania.feature.payslip.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.resources.misc.ColorResIds
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import app.res.drawables.DrawableResources
import fragments.FragmentUtils
import res.ViewIds
import hilt.fragment.MenuSheet
import strings.StringRes
import text.TextSource
import app.ui.mapping.StringResources

/**
 * Bottom sheet offering a "download all" entry and one download entry per known
 * document type, labeled with the number of documents of that type.
 *
 * This dialog only routes the selection to the [DownloadActionListener].
 */
internal class PayslipDetailDownloadDocumentDialog(
    private val textSource: TextSource,
    private val documentCountById: Map<String, Int>
) : AppBottomSheetMenuDialog() {

    /**
     * Callers supply only the counts; the textSource must come from whatever implements this
     * factory.
     */
    fun interface Factory {
        fun create(documentCountById: Map<String, Int>): PayslipDetailDownloadDocumentDialog
    }

    /**
     * Implemented by the Activity or one of its fragments to react to the buttons pressed.
     */
    interface DownloadActionListener {
        fun onDownloadOriginal()
        fun onDownloadCertificate()
        fun onPreview()
        fun onDownloadAll()
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            this@PayslipDetailDownloadDocumentDialog.populateMenu(activity, this)
        }
    }

    /**
     * Unrecognized types are skipped but still advance the index, so positions can have gaps. For
     * example, entries PAY_SLIP, OTHER and LABOUR_CERTIFICATE produce positions 1 and 3 after
     * download-all's 0.
     */
    private fun populateMenu(activity: AppCompatActivity, builder: AppMenu.Builder) {
        builder.addItem {
            this@PayslipDetailDownloadDocumentDialog.buildDownloadAllItem(activity, this)
        }
        documentCountById.entries.forEachIndexed { index, entry ->
            val documentIconRes = documentIconRes(entry.key)
            if (documentIconRes != null) {
                builder.addItem {
                    this@PayslipDetailDownloadDocumentDialog.buildDocumentItem(
                        documentIconRes,
                        entry,
                        activity,
                        index,
                        this
                    )
                }
            }
        }
    }

    /**
     * Download-all is announced as position 0, so document items start at 1.
     */
    private fun buildDownloadAllItem(activity: AppCompatActivity, item: AppMenuItem.Builder) {
        item.setItemId(ViewIds.downloadAll)
        item.setIconRes(DrawableResources.downloadAllIcon)
        item.setIconTintRes(ColorResIds.menuIconTint)
        item.setTitleRes(StringRes.downloadAllTitle)
        item.setContentDescription(
            String.format(activity.getString(StringResources.itemPositionContentDescription), 0)
        )
    }

    /**
     * The item id is the ViewIds constant from documentIconRes, not a drawable. Every document
     * item shares the same icon, so only the title tells them apart.
     */
    private fun buildDocumentItem(
        documentIconRes: Int,
        entry: Map.Entry<String, Int>,
        activity: AppCompatActivity,
        index: Int,
        item: AppMenuItem.Builder
    ) {
        item.setItemId(documentIconRes)
        item.setIconRes(DrawableResources.documentIcon)
        item.setIconTintRes(ColorResIds.menuIconTint)
        item.setTitle(countLabel(entry.key, entry.value))
        item.setContentDescription(
            String.format(activity.getString(StringResources.itemPositionContentDescription), index + 1)
        )
    }

    /**
     * Returns null for unknown types, and populateMenu uses that null to leave the entry out of
     * the menu.
     */
    private fun documentIconRes(documentType: String) = when (documentType) {
        "PAY_SLIP" -> ViewIds.downloadPayslip
        "LABOUR_CERTIFICATE" -> ViewIds.downloadLabourCertificate
        "POLE_EMPLOI_CERTIFICATE" -> ViewIds.downloadPoleEmploiCertificate
        else -> null
    }

    /**
     * Picks the one, few or many string through textSource according to count. The else branch is
     * not reached from populateMenu, because both whens recognize the same three types.
     */
    private fun countLabel(documentType: String, count: Int) = when (documentType) {
        "PAY_SLIP" -> textSource.getPluralString(
            StringRes.paySlipCountOne,
            StringRes.paySlipCountFew,
            StringRes.paySlipCountMany,
            count
        )

        "LABOUR_CERTIFICATE" -> textSource.getPluralString(
            StringRes.labourCountOne,
            StringRes.labourCountFew,
            StringRes.labourCountMany,
            count
        )

        "POLE_EMPLOI_CERTIFICATE" -> textSource.getPluralString(
            StringRes.poleEmploiCountOne,
            StringRes.poleEmploiCountFew,
            StringRes.poleEmploiCountMany,
            count
        )

        else -> null
    }

    /**
     * If neither the activity nor any of its fragments implements the listener, the click is
     * ignored. Ids not listed below are also ignored. The pole-emploi item triggers onPreview
     * rather than a download callback.
     */
    override fun onItemClick(itemId: Int) {
        val activity = BaseAppDialog.activityOf(this)
        // Fall back to the activity's fragments when the activity itself is not the listener.
        val listener = activity as? DownloadActionListener
            ?: activity?.let { FragmentUtils.allFragments(it.supportFragmentManager) }
                ?.filterIsInstance<DownloadActionListener>()
                ?.firstOrNull()
            ?: return
        when (itemId) {
            ViewIds.downloadAll -> listener.onDownloadAll()
            ViewIds.downloadPayslip -> listener.onDownloadOriginal()
            ViewIds.downloadLabourCertificate -> listener.onDownloadCertificate()
            ViewIds.downloadPoleEmploiCertificate -> listener.onPreview()
        }
    }

    /**
     * The content description is set after super has run, on the sheet's view if it has one.
     */
    override fun onDialogShown(activity: AppCompatActivity, dialog: MenuSheet) {
        super.onDialogShown(activity, dialog)
        dialog.view?.contentDescription = activity.getString(StringResources.menuContentDescription)
    }
}
