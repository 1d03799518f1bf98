/*
 * Carries the salary estimate list's single argument, the shift, written to a Bundle by toBundle
 * and read back from a SavedStateHandle.
 */
package fenravan

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class SalaryEstimationFragmentArgs(
    val shift: Int
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("shift", this.shift)
        return result
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SalaryEstimationFragmentArgs {
            var shift: Int
            // A missing key defaults to shift 0; a key stored with a null value throws instead.
            shift = if (savedStateHandle.contains("shift")) {
                savedStateHandle.get<Int>("shift") ?: throw IllegalArgumentException("Argument \"shift\" of type integer does not support null values")
            } else {
                0
            }
            return SalaryEstimationFragmentArgs(shift)
        }
    }
}
