package screen

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import adapter.ListItemAdapter
import listitem.ListItem
import listscreen.listPage

/**
 * A list screen: [header] when it is not empty, a progress bar shown while [dateRangeBarConfig]
 * holds true, the rows of [panelConfig] in [adapter], and [footerTextGuide] below.
 */
fun Fragment.listScreenView(
    header: String,
    adapter: ListItemAdapter,
    panelConfig: LiveData<List<ListItem>>,
    dateRangeBarConfig: LiveData<Boolean>,
    footerTextGuide: String,
): View {
    val context = requireContext()
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    val top = listOfNotNull(
        header.takeIf { it.isNotEmpty() }?.let { text ->
            TextView(context).apply {
                this.text = text
                setPadding(padding, padding, padding, padding)
            }
        },
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = true
            visibility = View.GONE
            dateRangeBarConfig.observe(viewLifecycleOwner) { visibility = if (it) View.VISIBLE else View.GONE }
        },
    )
    return listPage(top, adapter, panelConfig, footerTextGuide)
}
