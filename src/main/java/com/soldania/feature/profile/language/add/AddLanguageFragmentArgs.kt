/*
 * Holds the optional WorkerLanguage passed to the add-language screen. It moves that value into a
 * Bundle, or reads it from a SavedStateHandle, under the key "language", and a missing key means
 * null.
 */
package com.soldania.feature.profile.language.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.language.WorkerLanguage
import java.io.Serializable

internal data class AddLanguageFragmentArgs(
  val language: WorkerLanguage?
) {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The type check runs at runtime; if WorkerLanguage is neither Parcelable nor Serializable,
    // nothing is written and the bundle is returned without the key.
    if (Parcelable::class.java.isAssignableFrom(WorkerLanguage::class.java)) {
      result.putParcelable("language", this.language as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WorkerLanguage::class.java)) {
      result.putSerializable("language", this.language as Serializable?)
    }
    return result
  }

  companion object {
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddLanguageFragmentArgs {
      var __language : WorkerLanguage?
      if (savedStateHandle.contains("language")) {
        if (Parcelable::class.java.isAssignableFrom(WorkerLanguage::class.java) ||
            Serializable::class.java.isAssignableFrom(WorkerLanguage::class.java)) {
          __language = savedStateHandle.get<WorkerLanguage?>("language")
        } else {
          // Reached only when the key exists but WorkerLanguage is neither Parcelable nor
          // Serializable, so reading fails with an exception instead of returning a value.
          throw UnsupportedOperationException(WorkerLanguage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
         __language = null
      }
      return AddLanguageFragmentArgs(__language
      )
    }
  }
}
