package com.soldania.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.ui.row.CtaCell
import app.ui.row.RowItem
import row.CtaWithSecondaryCtaCell
import app.ui.row.RowItem.RowEvent.Click as ClickEvent
import app.ui.row.RowItem.RowEvent.SecondaryClick as SecondaryClickEvent
import app.showcase4.ShowcaseDialogFragment

abstract class AppSuccessDialog : BaseAppDialog<ShowcaseDialogFragment>(),
	RowItem.RowEventDispatcher {

	protected abstract fun getShowcaseConfig(): ShowcasePageConfig?

	protected open fun onItemTapped(item: RowItem) { }

	protected open fun onItemSwiped(item: RowItem) { }

	/**
	 * Only a secondary click on a CTA pair and a plain click on a CTA or a CTA pair are forwarded;
	 * every other item and event pairing is ignored.
	 */
	override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
		when {
			item is CtaWithSecondaryCtaCell && event is SecondaryClickEvent -> { onItemSwiped(item) }
			(item is CtaCell || item is CtaWithSecondaryCtaCell) && event is ClickEvent -> { onItemTapped(item) }
		}
	}

	override fun createDialog(activity: AppCompatActivity): ShowcaseDialogFragment {
		val dialog = ShowcaseDialogFragment()
		dialog.cancelListener = this
		dialog.dismissListener = this
		// The page config is fetched once per created dialog.
		dialog.pageConfig = getShowcaseConfig()
		dialog.itemListener = this
		return dialog
	}

	override fun showDialog(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
		dialog.show(activity.supportFragmentManager, "app_success_dialog")
	}

	companion object

}
