/*
 * Holds the single payslipId navigation argument and writes it to a Bundle or reads it back from a
 * SavedStateHandle, both under the key "payslipId"; equality and hash use that id alone.
 */
package payslip

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

class PayslipDetailFragmentArgs(
  val payslipId: String
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("payslipId", this.payslipId)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PayslipDetailFragmentArgs) return false
    if (payslipId != other.payslipId) return false
    return true
  }

  override fun hashCode(): Int {
    return payslipId.hashCode()
  }

  override fun toString(): String =
      "PayslipDetailFragmentArgs(payslipId=$payslipId)"

  public companion object {
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PayslipDetailFragmentArgs {
      val __payslipId : String?
      if (savedStateHandle.contains("payslipId")) {
        __payslipId = savedStateHandle["payslipId"]
        if (__payslipId == null) {
          throw IllegalArgumentException("Argument \"payslipId\" is marked as non-null but was passed a null value")
        }
      } else {
        __payslipId = ""
      }
      return PayslipDetailFragmentArgs(__payslipId)
    }
  }
}
