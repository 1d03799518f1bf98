package listscreen

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ListItemAdapter
import listitem.ListItem

/**
 * A list screen: a toolbar with [title] whose back arrow runs [navigation], the rows of [items]
 * (their events go to this fragment when it is a [ListItem.ListItemListener]) and [footer] below.
 */
fun Fragment.createListScreenView(
    title: String,
    navigation: () -> Unit,
    items: LiveData<List<ListItem>>,
    footer: String,
): View {
    val toolbar = Toolbar(requireContext()).apply {
        this.title = title
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setNavigationOnClickListener { navigation() }
    }
    return listPage(listOf(toolbar), ListItemAdapter(null), items, footer)
}

/** The views of [top], then the rows of [items] in [adapter], then [footer] when it is not empty. */
fun Fragment.listPage(top: List<View>, adapter: ListItemAdapter, items: LiveData<List<ListItem>>, footer: String): View {
    val context = requireContext()
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }
    items.observe(viewLifecycleOwner) { adapter.submitList(it) }
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        top.forEach { addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        if (footer.isNotEmpty()) {
            addView(TextView(context).apply {
                text = footer
                setPadding(padding, padding, padding, padding)
            })
        }
    }
}
