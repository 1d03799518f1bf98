/*
 * Lists language levels in a bottom sheet menu and hands the tapped level to a LevelPickListener.
 * Each menu item's id is the hash code of its level id, and a click is mapped back by finding the
 * first level in the list with that hash. The listener is the host activity, or else the first of
 * its fragments that implements the interface; without one, clicks do nothing.
 */
package com.soldania.feature.workercv.language.add.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.core.data.model.cv.language.LanguageLevel
import fragments.FragmentUtils as FragmentLookup
import profile.ProfileStrings as WorkerCvStrings

class PickLanguageLevelDialog(private val languageLevels: List<LanguageLevel>) : AppBottomSheetMenuDialog() {

    /**
     * Returns early when no listener exists or when no level matches the clicked item id.
     */
    override fun onItemClick(itemId: Int) {
        // The listener is the host activity itself or one of its fragments
        val levelListener =
            when (val dialogContext = activity) {
                null -> null
                is LevelPickListener -> dialogContext
                else -> {
                    val fragments = FragmentLookup.allFragments(dialogContext.supportFragmentManager)
                    fragments.find { it is LevelPickListener } as? LevelPickListener
                }
            } ?: return
        // Uses the same hash as the menu: a level whose id hashes to 7 gets item id 7 and is found
        // again on a click with 7; levels with equal hashes resolve to the earlier one.
        val selectedLevel = languageLevels.find { it.id.hashCode() == itemId } ?: return
        levelListener.onLevelPicked(selectedLevel)
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            languageLevels.forEach { level ->
                addItem {
                    // The description is built from the level id.
                    setContentDescription(context.getString(WorkerCvStrings.levelDescription, level.id))
                    setItemId(level.id.hashCode())
                    setTitle(level.title)
                }
            }
        }
    }

    interface Factory {

        fun create(languageLevels: List<LanguageLevel>): PickLanguageLevelDialog
    }

    fun interface LevelPickListener {

        fun onLevelPicked(level: LanguageLevel)
    }
}
