/*
 * Presents the given languages as a bottom sheet menu and hands the tapped one back to whichever
 * host component implements LanguagePickListener. Menu items are built in list order, each keyed
 * by the hash of its language id, and a click maps that key back to the language object. A nested
 * factory interface lets callers obtain instances with the list to show.
 */
package com.soldania.feature.profile.language.add.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.core.data.model.cv.language.Language
import fragments.FragmentUtils.allFragments as fragmentsOf
import profile.ProfileStrings

class PickLanguageDialog(
    private val languages: List<Language>
) : AppBottomSheetMenuDialog() {

    override fun onItemClick(itemId: Int) {
        val activity = this.activity
        // The host activity or, failing that, the first of its fragments that listens
        val listener = activity as? LanguagePickListener
            ?: activity?.let { fragmentsOf(it.supportFragmentManager) }
                ?.firstOrNull { it is LanguagePickListener } as? LanguagePickListener
        listener?.onLanguagePicked(
            languages.firstOrNull { it.id.hashCode() == itemId } ?: return
        )
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) { buildMenu(this@PickLanguageDialog, this) }
    }

    companion object {
        private fun buildMenu(dialog: PickLanguageDialog, menu: AppMenu.Builder) {
            dialog.languages.forEach { language ->
                menu.addItem { buildMenuItem(language, this) }
            }
        }

        private fun buildMenuItem(language: Language, item: AppMenuItem.Builder) {
            // The description is formatted with the language id, not its title.
            item.setContentDescription(item.context.getString(ProfileStrings.languageDescription, language.id))
            item.setItemId(language.id.hashCode())
            item.setTitle(language.title)
        }
    }

    interface LanguagePickListener {
        fun onLanguagePicked(language: Language)
    }

    interface PickLanguageDialogFactory {
        fun create(languages: List<Language>): PickLanguageDialog
    }
}
