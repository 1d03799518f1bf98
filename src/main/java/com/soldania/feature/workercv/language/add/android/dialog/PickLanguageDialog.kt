package com.soldania.feature.workercv.language.add.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.core.data.model.cv.language.Language
import fragments.FragmentLookup
import workercvres.WorkerCvStrings

class PickLanguageDialog(private val languages: List<Language>) : AppBottomSheetMenuDialog() {

    override fun onMenuItemSelected(itemId: Int) {
        // The listener is the host activity itself or one of its fragments
        val languageListener =
            when (val dialogContext = hostActivity()) {
                null -> null
                is LanguagePickListener -> dialogContext
                else -> {
                    val fragments = FragmentLookup.allFragments(dialogContext.supportFragmentManager)
                    fragments.find { it is LanguagePickListener } as? LanguagePickListener
                }
            } ?: return
        // Menu item ids are the hash codes of language ids. If two ids share a hash, the first
        // language in the list wins. An unknown id is ignored.
        val selectedLanguage = languages.find { it.id.hashCode() == itemId } ?: return
        languageListener.onLanguagePicked(selectedLanguage)
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.menu(activity) {
            languages.forEach { language ->
                item {
                    title(context().getString(WorkerCvStrings.languageItemTitle, language.id))
                    // Must stay the same hash that onMenuItemSelected matches against.
                    id(language.id.hashCode())
                    icon(language.iconRes())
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
