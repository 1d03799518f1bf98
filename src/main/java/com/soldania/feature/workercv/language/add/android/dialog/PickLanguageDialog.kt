/*
 * Lists the given languages as a bottom sheet menu and passes the one the user taps to a
 * LanguagePickListener. createMenu gives each item the hash code of its language id as the item
 * id, and onItemClick reverses that by searching the same list for a matching hash. The listener
 * is the host activity if it implements the interface, or else the first of its fragments that
 * does.
 */
package com.soldania.feature.workercv.language.add.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.core.data.model.cv.language.Language
import fragments.FragmentUtils as FragmentLookup
import profile.ProfileStrings as WorkerCvStrings

class PickLanguageDialog(private val languages: List<Language>) : AppBottomSheetMenuDialog() {

    /**
     * The listener is resolved before the language, so with no listener the click is ignored
     * without searching the list.
     */
    override fun onItemClick(itemId: Int) {
        // The listener is the host activity itself or one of its fragments
        val languageListener =
            when (val dialogContext = activity) {
                null -> null
                is LanguagePickListener -> dialogContext
                else -> {
                    val fragments = FragmentLookup.allFragments(dialogContext.supportFragmentManager)
                    fragments.find { it is LanguagePickListener } as? LanguagePickListener
                }
            } ?: return
        // Reverses the id mapping from createMenu: a language whose id hashes to 42 gets item id
        // 42, and a click on 42 finds it again; with equal hashes the first language in the list
        // wins.
        val selectedLanguage = languages.find { it.id.hashCode() == itemId } ?: return
        languageListener.onLanguagePicked(selectedLanguage)
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            languages.forEach { language ->
                addItem {
                    // The content description is formatted from the language id, not its title.
                    setContentDescription(context.getString(WorkerCvStrings.languageDescription, language.id))
                    setItemId(language.id.hashCode())
                    setTitle(language.title)
                }
            }
        }
    }

    interface Factory {

        fun create(languages: List<Language>): PickLanguageDialog
    }

    fun interface LanguagePickListener {

        fun onLanguagePicked(language: Language)
    }
}
