package com.soldania.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.ui.model.CtaHolder
import app.ui.model.CtaItem
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent.Click as ClickEvent
import app.ui.row.RowItem.RowEvent.SecondaryClick as SecondaryClickEvent
import app.showcase4.ShowcaseDialogFragment

abstract class AppSuccessDialog : BaseAppDialog<ShowcaseDialogFragment>(),
	RowItem.RowEventDispatcher {

	protected abstract fun getShowcaseConfig(): ShowcasePageConfig

	protected open fun onItemTapped(item: RowItem) { }

	protected open fun onItemSwiped(item: RowItem) { }

	/**
	 * Only a secondary click on a CtaHolder and a plain click on a CtaItem are forwarded; every
	 * other item and event pairing is ignored.
	 */
	override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
		when {
			item is CtaHolder && event is SecondaryClickEvent -> { onItemSwiped(item) }
			item is CtaItem   && event is ClickEvent           -> { onItemTapped(item) }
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
