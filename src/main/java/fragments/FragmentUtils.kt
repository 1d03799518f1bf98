package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Walks a fragment tree: every fragment of a manager, each followed by its own children, depth
 * first.
 */
object FragmentUtils {

    @JvmStatic
    fun allFragments(fragmentManager: FragmentManager): List<Fragment> {
        val result = ArrayList<Fragment>()
        collect(fragmentManager, result)
        return result
    }

    private fun collect(fragmentManager: FragmentManager, into: MutableList<Fragment>) {
        for (fragment in fragmentManager.fragments) {
            into.add(fragment)
            // A fragment that is not attached has no child manager to walk.
            if (fragment.isAdded) {
                collect(fragment.childFragmentManager, into)
            }
        }
    }
}

fun FragmentManager.allFragments(): List<Fragment> = FragmentUtils.allFragments(this)
