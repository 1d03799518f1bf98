/*
 * Shows a bottom-sheet list of worker countries and hands the tapped country to a listener on the
 * host screen. createDialog maps each WorkerCountry to a clickable row that carries the country as
 * its payload. It registers this dialog as the sheet's cancel, dismiss and item listener.
 * showDialog adds the sheet to the activity's fragment manager under a fixed tag. onClick forwards
 * the payload to a CountrySelectionListener found on the activity or among its fragments.
 */
package com.soldania.android.dialog.base.profile

import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetListFragment
import app.cell3.ConcreteCellListBuilder
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import fragments.allFragments
import app.ui.row.RowItem

class PickCountryDialog(
    private val countries: List<WorkerCountry>,
    private val pageBuilder: ConcreteCellListBuilder
) : BaseAppDialog<BottomSheetListFragment>(), RowItem.RowEventDispatcher {


override protected fun createDialog(activity: AppCompatActivity): BottomSheetListFragment {
    val countryCells = countries.map { country ->
        RowBasicStemCell(
            label = country.title,
            isClickable = true,
            payload = country,
            accessibilityInfo = pageBuilder.defaultInfo.copy(
                cell = pageBuilder.defaultInfo.cell.first to listOf(country.id)
            )
        )
    }

    return BottomSheetListFragment.create(countryCells).apply {
        setCancelListener(this@PickCountryDialog)
        setDismissListener(this@PickCountryDialog)
        itemListener = this@PickCountryDialog
    }
}

override protected fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
    dialog.show(activity.supportFragmentManager, "pick_country_dialog")
}

override fun onClick(item: RowItem) {
    // Rows without a WorkerCountry payload only close the sheet; the dismiss below runs after
    // every click.
    if (item.payload is WorkerCountry) {
        // Looks up the callback on the host activity first, then among its fragments.
        val host = activity
        val listener = if (host == null) {
            null
        } else {
            host as? CountrySelectionListener
                ?: host.supportFragmentManager.allFragments().firstOrNull { it is CountrySelectionListener } as? CountrySelectionListener
        }
        listener?.onCountrySelected(item.payload as WorkerCountry)
    }
    dismiss()
}

interface CountrySelectionListener {
    fun onCountrySelected(country: WorkerCountry)
}

fun interface Factory {
    fun create(countries: List<WorkerCountry>): PickCountryDialog
}

companion object
}
