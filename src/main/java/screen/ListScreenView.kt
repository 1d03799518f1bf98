package screen

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import cells.ListItemType
import list.ListItem

/**
 * A screen with a toolbar titled [toolbarTitle] (its up button runs [listContentProvider], its
 * menu items, when it has any, [toolbarSecondaryClickListener]), the rows of [listEventListener]
 * and a footer button labelled [footerActionLabel]. Taps on rows and on the footer (a
 * [ListItemType.FOOTER_ACTION] row) go to the fragment when it is a [ListItem.Listener].
 */
fun Fragment.listScreenView(
    toolbarTitle: String,
    listContentProvider: () -> Unit,
    listEventListener: LiveData<List<ListItem>>,
    toolbarSecondaryClickListener: (() -> Unit)?,
    footerActionLabel: String,
): View {
    val context = requireContext()
    fun listenerOf(view: View) =
        runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull() as? ListItem.Listener
    val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    page.addView(Toolbar(context).apply {
        title = toolbarTitle
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setNavigationOnClickListener { listContentProvider() }
        setOnMenuItemClickListener { toolbarSecondaryClickListener?.invoke(); true }
    })
    val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    page.addView(ScrollView(context).apply { addView(rows) },
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    val footer = ListItem(ListItemType.FOOTER_ACTION, 0, footerActionLabel)
    page.addView(Button(context).apply {
        text = footerActionLabel
        setOnClickListener { view -> listenerOf(view)?.onItemSelected(footer) }
    })
    listEventListener.observe(viewLifecycleOwner) { items ->
        rows.removeAllViews()
        for (item in items) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                id = item.itemType
                setPadding(48, 32, 48, 32)
                setOnClickListener { view -> listenerOf(view)?.onItemSelected(item) }
            }
            row.addView(TextView(context).apply { setText(item.titleRes) })
            row.addView(TextView(context).apply { text = item.value })
            rows.addView(row)
        }
    }
    return page
}
