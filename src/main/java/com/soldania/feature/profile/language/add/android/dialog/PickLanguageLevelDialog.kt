/*
 * Lists the supplied proficiency levels in a bottom sheet menu, as the language picker does, and
 * reports the tapped one to a LevelPickListener on the host activity or its fragments. Each item's
 * id is the hash of the level id, and onItemClick matches that hash against the list to recover
 * the level object. Instances come from the nested factory, which takes the levels to offer.
 */
package com.soldania.feature.profile.language.add.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.core.data.model.cv.language.LanguageLevel
import fragments.FragmentUtils.allFragments as fragmentsOf
import profile.ProfileStrings

class PickLanguageLevelDialog(
    private val languageLevels: List<LanguageLevel>
) : AppBottomSheetMenuDialog() {

    override fun onItemClick(itemId: Int) {
        val activity = this.activity
        // The host activity or, failing that, the first of its fragments that listens
        val listener = activity as? LevelPickListener
            ?: activity?.let { fragmentsOf(it.supportFragmentManager) }
                ?.firstOrNull { it is LevelPickListener } as? LevelPickListener
        listener?.onLevelPicked(
            languageLevels.firstOrNull { it.id.hashCode() == itemId } ?: return
        )
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) { buildMenu(this@PickLanguageLevelDialog, this) }
    }

    companion object {
        private fun buildMenu(
            dialog: PickLanguageLevelDialog,
            menu: AppMenu.Builder
        ) {
            // Menu order follows the list order exactly, with nothing filtered or sorted.
            dialog.languageLevels.forEach { level ->
                menu.addItem { buildMenuItem(level, this) }
            }
        }

        private fun buildMenuItem(level: LanguageLevel, item: AppMenuItem.Builder) {
            item.setContentDescription(item.context.getString(ProfileStrings.levelDescription, level.id))
            item.setItemId(level.id.hashCode())
            item.setTitle(level.title)
        }
    }

    interface LevelPickListener {
        fun onLevelPicked(level: LanguageLevel)
    }

    interface PickLanguageLevelDialogFactory {
        fun create(languageLevels: List<LanguageLevel>): PickLanguageLevelDialog
    }
}
