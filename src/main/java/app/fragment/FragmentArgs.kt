/*
 * Pulls FileData and ImageData from a fragment's arguments under the file and image keys; both
 * readers return null when the fragment has no arguments.
 */
package app.fragment

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData

/**
 * Fragment argument reader namespace.
 */
abstract class FragmentArgs {
    companion object {
        fun getFile(fragment: Fragment): FileData? {
            val args = fragment.arguments ?: return null
            // API 33 and later use the class-checked getter; older versions need the deprecated
            // untyped one.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("file", FileData::class.java)
            } else {
                // The safe cast yields null for a missing key or a value of another type.
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("file") as? FileData
            }
        }

        fun getImage(fragment: Fragment): ImageData? {
            val args = fragment.arguments ?: return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("image", ImageData::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("image") as? ImageData
            }
        }
    }
}
