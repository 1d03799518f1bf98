/*
 * Carries a bottom sheet's single endOfYearBonus flag. The flag is read from a SavedStateHandle,
 * defaulting to false when the key is absent, and written back to a Bundle under the same key.
 */
package app.meldenia

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class CetBonusUpdateBottomSheetArgs(val endOfYearBonus: Boolean) {


    companion object {

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) : CetBonusUpdateBottomSheetArgs {
            val __endOfYearBonus : Boolean?
            if (savedStateHandle.contains("endOfYearBonus")) {
                __endOfYearBonus = savedStateHandle["endOfYearBonus"]
                // A key stored with an explicit null is an error and does not fall back to false.
                if (__endOfYearBonus == null) {
                    throw IllegalArgumentException("Argument \"endOfYearBonus\" of type boolean does not support null values")
                }
            } else {
                __endOfYearBonus = false
            }
            return CetBonusUpdateBottomSheetArgs(__endOfYearBonus)
        }
    }
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("endOfYearBonus", this.endOfYearBonus)
        return result
    }
}
