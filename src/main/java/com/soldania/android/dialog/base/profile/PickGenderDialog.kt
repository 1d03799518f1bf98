/*
 * Offers a bottom-sheet menu with two gender items and passes the numeric code for the tapped item
 * to a GenderSelectionListener. The listener is looked up on the host activity first, then among
 * its fragments.
 */
package com.soldania.android.dialog.base.profile

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import fragments.allFragments
import app.ids2.ViewIds
import strings.StringRes

class PickGenderDialog : AppBottomSheetMenuDialog() {

override protected fun createMenu(activity: AppCompatActivity) = AppMenu.create(activity) {
    setContentDescriptionRes(StringRes.genderMenuDescription)
    addItem { configureFirstItem(this) }
    addItem { configureSecondItem(this) }
}

private fun configureFirstItem(item: AppMenuItem.Builder) {
    // onItemClick maps this id to code 2 and viewLogo to code 1, so the ids and titles here must
    // stay in step with that mapping.
    item.setItemId(ViewIds.viewMenu)
    item.setTitleRes(StringRes.genderCodeTwoTitle)
    item.setContentDescriptionRes(StringRes.genderCodeTwoDescription)
}

private fun configureSecondItem(item: AppMenuItem.Builder) {
    item.setItemId(ViewIds.viewLogo)
    item.setTitleRes(StringRes.genderCodeOneTitle)
    item.setContentDescriptionRes(StringRes.genderCodeOneDescription)
}

override fun onItemClick(itemId: Int) {
    // Looks up the callback on the host activity first, then among its fragments.
    val host = activity
    val listener = if (host == null) {
        null
    } else {
        host as? GenderSelectionListener
            ?: host.supportFragmentManager.allFragments().firstOrNull { it is GenderSelectionListener } as? GenderSelectionListener
    }
    // With no listener, the click is ignored before any code is worked out.
    if (listener == null) {
        return
    }
    val gender = when (itemId) {
        ViewIds.viewMenu -> 2
        ViewIds.viewLogo -> 1
        else -> -1
    }
    listener.onGenderSelected(gender)
}

interface GenderSelectionListener {
    fun onGenderSelected(gender: Int)
}
}
