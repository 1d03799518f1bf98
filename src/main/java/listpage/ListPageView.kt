/*
 * Builds a fragment's form page as one vertical column: a toolbar, a message line, a scrolling
 * column of rows and a submit button. The toolbar's back arrow feeds the adapter's
 * navigationStream, and the button hands a ButtonCell to whatever listener LazyAdapter finds for
 * it. Two observers keep the message and the rows current for as long as the fragment's view
 * lifecycle lasts.
 */
package listpage

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.extensions.bindNavigationClicks
import com.soldania.R
import listitem.ButtonCell
import listitem.FieldRow
import ui.LazyAdapter

/**
 * A page with a toolbar titled [toolbarTitle], the last of [messages] (hidden while empty), the
 * rows of [items] and a footer button that submits the page (a [ButtonCell] to the listener).
 */
fun Fragment.listPageView(
    toolbarTitle: String,
    adapter: LazyAdapter,
    messages: LiveData<String>,
    items: LiveData<List<FieldRow>>,
    footerSubmitText: String,
): View {
    val context = requireContext()
    val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    page.addView(Toolbar(context).apply {
        title = toolbarTitle
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        bindNavigationClicks(adapter.navigationStream)
    })
    val message = TextView(context).apply { visibility = View.GONE }
    page.addView(message)
    val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    // Height 0 with weight 1 lets the scroll area take all the height that the toolbar, message
    // and button leave, so the button stays at the bottom.
    page.addView(ScrollView(context).apply { addView(rows) },
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    page.addView(Button(context).apply {
        text = footerSubmitText
        // When listenerOf finds no listener for the view, the tap does nothing.
        setOnClickListener { view -> LazyAdapter.listenerOf(view)?.onItemClicked(ButtonCell(R.id.absence_declare_cta)) }
    })
    messages.observe(viewLifecycleOwner) { text ->
        message.text = text
        message.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    items.observe(viewLifecycleOwner) { list -> adapter.submitList(rows, list) }
    return page
}
