package ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.soldania.core.navigation.NavigationStream
import listitem.FieldRow
import listitem.ListItem

/**
 * Shows a list page's rows, one label and value each, in [container] order. A tap on a row goes to
 * the fragment that shows the page when it is a [ListItem.ListItemListener]; the page's up button
 * goes back through [navigationStream].
 */
class LazyAdapter(val navigationStream: NavigationStream) {

    fun submitList(container: LinearLayout, items: List<FieldRow>) {
        container.removeAllViews()
        for (item in items) {
            val row = LinearLayout(container.context).apply {
                orientation = LinearLayout.VERTICAL
                id = item.resId
                setPadding(48, 32, 48, 32)
                isClickable = true
                setOnClickListener { view -> listenerOf(view)?.onItemClicked(item) }
            }
            row.addView(TextView(container.context).apply { setText(item.titleRes) })
            row.addView(TextView(container.context).apply { text = item.value })
            container.addView(row)
        }
    }

    companion object {
        fun listenerOf(view: View): ListItem.ListItemListener? =
            runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull() as? ListItem.ListItemListener
    }
}
