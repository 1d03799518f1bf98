/*
 * Feeds ViewPager2 one FilePreviewFragment per FileData, with item ids kept stable per file id
 * across resubmissions.
 */
package ui.files

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.filepreview.FilePreviewFragment
import com.soldania.core.data.model.FileData
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Адаптер фрагментов для [FilePreviewFragment].
 */
class FileFragmentAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val stableIds = mutableMapOf<String, Long>()
    private val items = mutableListOf<FileData>()

    fun submitItems(items: List<FileData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // An id is issued the first time a file id is seen and the map is never cleared: if "a"
        // and "b" got 0 and 1, resubmitting "b","c" keeps 1 for "b" and gives "c" 2.
        return stableIds.getOrPut(items[position].id) {
            stableIds.size.toLong()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Only ids of files now in items count, so pages of removed files are treated as gone.
        return items.any { stableIds[it.id] == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return FilePreviewFragment().apply {
            arguments = bundleOf(
                "file" to items[position]
            )
        }
    }
}
