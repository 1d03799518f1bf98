/*
 * Shows a bottom-sheet menu of the locales LocaleHelper allows, plus a Debug entry in non-release
 * builds, and reports the choice to a LocaleDialogListener. The companion builds one item per
 * locale, using the locale's hashCode as item id. onItemClick maps a clicked id back to a listener
 * call. The locale list is re-read on every access, so building the menu and handling a click each
 * query LocaleHelper separately.
 */
package com.soldania.feature.auth.android.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.android.menu.AppMenuTitle
import fragments.FragmentUtils as FragmentTree
import icons.Drawables
import java.util.Locale
import com.soldania.feature.locale.LocaleHelper
import palette.Colors
import translations.Strings

class PickSoldaniaLocaleDialog(
    private val isRelease: Boolean,
    private val localeHelper: LocaleHelper
) : AppBottomSheetMenuDialog() {

    private val locales: List<Locale>
        get() = localeHelper.getAllowedLocales()

    override fun onItemClick(itemId: Int) {
        // The host activity is the listener if it implements the interface; otherwise the first
        // matching fragment in its support fragment manager's tree is used. With no activity or no
        // match, the click is dropped.
        val listener = BaseAppDialog.activityOf(this)?.let {
            if (it is LocaleDialogListener) it else FragmentTree.allFragments(it.supportFragmentManager).firstOrNull { f -> f is LocaleDialogListener } as? LocaleDialogListener
        } ?: return

        // The debug id is tested first, so a click on it never reaches the locale search.
        if (itemId == DEBUG_ITEM_ID) return listener.onDebugRequested()

        // Matches the id set in buildLocaleItem; if the current list has no locale with that hash
        // code, nothing is reported.
        val selectedLocale = locales.find { it.hashCode() == itemId } ?: return
        listener.onLocaleSelected(selectedLocale)
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) { buildLocaleMenu(this@PickSoldaniaLocaleDialog, activity, this) }
    }

    /**
     * Only the country is compared, so for example Locale("en", "FR") still gets the France flag.
     */
    private fun getLocaleIcon(locale: Locale) = when (locale.country) {
        Locale.FRANCE.country -> Drawables.franceFlag
        Locale.ITALY.country -> Drawables.italyFlag
        else -> Drawables.defaultFlag
    }

    interface LocaleDialogListener {
        fun onLocaleSelected(locale: Locale)
        fun onDebugRequested()
    }

    companion object {
        /**
         * Generated once when the companion loads, so the id stays the same for every dialog in
         * the process.
         */
        private val DEBUG_ITEM_ID = View.generateViewId()
        private fun buildLocaleMenu(dialog: PickSoldaniaLocaleDialog, activity: AppCompatActivity, menu: AppMenu.Builder) {
            menu.setContentDescriptionRes(Strings.localeMenuTitle)
            menu.setTitleItem { buildTitleItem(this) }
            dialog.locales.forEach { locale ->
                val subTitle = activity.getString(Strings.localeSubtitle, locale.country)
                menu.addItem { buildLocaleItem(dialog, locale, subTitle, this) }
            }
            if (!dialog.isRelease) menu.addItem { buildDebugItem(activity, this) }
        }

        private fun buildTitleItem(titleItem: AppMenuTitle.Builder) {
            titleItem.setTitleRes(Strings.localeMenuHeader)
            titleItem.setTitleColorRes(Colors.primary)
        }

        private fun buildLocaleItem(dialog: PickSoldaniaLocaleDialog, locale: Locale, subTitle: String, item: AppMenuItem.Builder) {
            item.setIconRes(dialog.getLocaleIcon(locale))
            item.setItemId(locale.hashCode())
            // Names the country in the locale's own language; for example, Locale.ITALY shows
            // "Italia".
            item.setTitle(locale.getDisplayCountry(locale))
            item.setContentDescription(subTitle)
        }

        private fun buildDebugItem(activity: AppCompatActivity, item: AppMenuItem.Builder) {
            item.setIconRes(Drawables.defaultFlag)
            item.setIconTintRes(Colors.primary)
            item.setItemId(DEBUG_ITEM_ID)
            item.setTitle("Debug")
            item.setContentDescription(activity.getString(Strings.localeSubtitle, "DEBUG"))
        }
    }
}
