/*
 * Holds the tree view id argument, writes it into a Bundle under the key treeViewId, and reads it
 * back from a SavedStateHandle.
 */
package app.contract.tree

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

public data class ContractTreeFragmentArgs(
  public val treeViewId: Int,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("treeViewId", this.treeViewId)
    return result
  }

  public companion object {
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContractTreeFragmentArgs {
      val __treeViewId : Int
      // A missing key and a null value both throw IllegalArgumentException, because the argument
      // has no default.
      if (savedStateHandle.contains("treeViewId")) {
        __treeViewId = savedStateHandle["treeViewId"]
                ?: throw IllegalArgumentException("Argument \"treeViewId\" of type integer does not support null values")
      } else {
        throw IllegalArgumentException("Required argument \"treeViewId\" is missing and does not have an android:defaultValue")
      }
      return ContractTreeFragmentArgs(__treeViewId)
    }
  }
}
