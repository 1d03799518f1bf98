/*
 * Carries two optional degree arguments for a screen, either rebuilt from a SavedStateHandle or
 * packed into a Bundle under the keys workerDegree and degree. Both directions use the same key
 * strings, so renaming a key on only one side breaks the round trip. Before a value is read or
 * written, its type is checked at run time for Parcelable or Serializable.
 */
package torrotro

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.WorkerDegree
import java.io.Serializable

data class AddDegreeFragmentArgs(
    val workerDegree: WorkerDegree? = null,
    val degree: Degree? = null,
) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddDegreeFragmentArgs {
            // An absent key yields null. A present key is read only after the type check, which
            // throws if WorkerDegree is neither Parcelable nor Serializable.
            val __workerDegree : WorkerDegree?
            if (savedStateHandle.contains("workerDegree")) {
                if (Parcelable::class.java.isAssignableFrom(WorkerDegree::class.java) || Serializable::class.java.isAssignableFrom(WorkerDegree::class.java)) {
                    __workerDegree = savedStateHandle["workerDegree"]
                } else {
                    throw UnsupportedOperationException("${WorkerDegree::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __workerDegree = null
            }

            val __degree : Degree?
            if (savedStateHandle.contains("degree")) {
                if (Parcelable::class.java.isAssignableFrom(Degree::class.java) || Serializable::class.java.isAssignableFrom(Degree::class.java)) {
                    __degree = savedStateHandle["degree"]
                } else {
                    throw UnsupportedOperationException("${Degree::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __degree = null
            }

            return AddDegreeFragmentArgs(
                __workerDegree,
                __degree,
            )
        }
    }

    /**
     * Parcelable is tested first, so a type that is both goes through putParcelable. A type that
     * matches neither leaves its key out, and a null field is still written under its key.
     */
    fun toBundle(): Bundle {
        val __outArgs = Bundle()
        when {
            Parcelable::class.java.isAssignableFrom(WorkerDegree::class.java) -> {
                __outArgs.putParcelable("workerDegree", this.workerDegree)
            }

            Serializable::class.java.isAssignableFrom(WorkerDegree::class.java) -> {
                __outArgs.putSerializable("workerDegree", this.workerDegree as Serializable?)
            }
        }

        when {
            Parcelable::class.java.isAssignableFrom(Degree::class.java) -> {
                __outArgs.putParcelable("degree", this.degree)
            }

            Serializable::class.java.isAssignableFrom(Degree::class.java) -> {
                __outArgs.putSerializable("degree", this.degree as Serializable?)
            }
        }

        return __outArgs
    }
}
