/*
 * Reads the doc collection values from a fragment's argument bundle, with each getter handling a
 * missing bundle on its own.
 */
package app.doccollection

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class DocCollectionArgs {
    companion object {
        /**
         * Returns an empty string when the fragment has no arguments or the docCollectionDocId key
         * is absent or null.
         */
        fun getDocumentId(fragment: Fragment): String {
            val arguments: Bundle? = fragment.getArguments()
            val orDefault: String
            val string =
                if (arguments == null) null else arguments.getString("docCollectionDocId")
            orDefault = string ?: ""
            return orDefault
        }

        fun getFlow(fragment: Fragment): String {
            val arguments: Bundle? = fragment.getArguments()
            val orDefault: String
            val string =
                if (arguments == null) null else arguments.getString("docCollectionFlow")
            orDefault = string ?: ""
            return orDefault
        }

        fun getFlowStep(fragment: Fragment): Int {
            val arguments = fragment.getArguments()
            // No bundle gives step 1, but a bundle without the docCollectionFlowStep key gives 0,
            // the default of getInt.
            return if (arguments == null) 1 else arguments.getInt("docCollectionFlowStep")
        }
    }
}
