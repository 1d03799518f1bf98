/*
 * Builds a vertical page entirely in code: a toolbar whose back icon runs backPressAction, a
 * scrolling column of rows, and a bar of buttons under it. Each of the two LiveData lists is
 * observed with the view lifecycle owner, and every emission rebuilds its part from scratch. Row
 * and button taps look up the owning fragment at tap time and reach it only when it implements
 * ListItem.Listener.
 */
package screens

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import listitems.ListItem

/**
 * A screen with a toolbar titled [title] and [subtitle] (its up button runs [backPressAction]),
 * the rows of [cellViews] and the buttons of [bottomBarViews] under them. Taps on rows and buttons
 * go to the fragment when it is a [ListItem.Listener].
 */
fun Fragment.createListScreenView(
    subtitle: String,
    backPressAction: () -> Unit,
    cellViews: LiveData<List<ListItem>>,
    bottomBarViews: LiveData<List<ListItem>>,
    title: String,
): View {
    val context = requireContext()
    // findFragment throws when the view has no owning fragment; runCatching turns that into null,
    // so such a tap is dropped.
    fun listenerOf(view: View) =
        runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull() as? ListItem.Listener
    val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    page.addView(Toolbar(context).apply {
        this.title = title
        this.subtitle = subtitle
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setNavigationOnClickListener { backPressAction() }
    })
    val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    // Height 0 with weight 1 makes the scroll view take all space left between the toolbar and the
    // bottom bar, keeping the bar on screen.
    page.addView(ScrollView(context).apply { addView(rows) },
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    val bottomBar = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    page.addView(bottomBar)
    // Old rows are removed first, so repeated emissions never stack duplicates; an empty list
    // leaves the area blank.
    cellViews.observe(viewLifecycleOwner) { items ->
        rows.removeAllViews()
        for (item in items) rows.addView(TextView(context).apply {
            setText(item.titleRes)
            // These paddings are raw pixels and do not scale with screen density.
            setPadding(48, 32, 48, 32)
            setOnClickListener { view -> listenerOf(view)?.onItemClicked(item) }
        })
    }
    // An empty list leaves the bar with no buttons and no height.
    bottomBarViews.observe(viewLifecycleOwner) { items ->
        bottomBar.removeAllViews()
        for (item in items) bottomBar.addView(Button(context).apply {
            setText(item.titleRes)
            setOnClickListener { view -> listenerOf(view)?.onItemClicked(item) }
        })
    }
    return page
}
