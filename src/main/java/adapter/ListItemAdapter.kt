package adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import listitem.ActionItem
import listitem.ListItem
import listitem.TextFieldItem
import toggleitem.ToggleItem
import javax.inject.Inject

/**
 * Shows [ListItem]s: a switch for a [ToggleItem], a button for an [ActionItem], a text row for the
 * others. A tap on a row with a link opens it through [navigationStream]; the other events (taps,
 * switches, swipes) go to [listenerOf], by default the fragment whose view holds the list when it
 * is a [ListItem.ListItemListener].
 */
class ListItemAdapter @Inject constructor(
    private val navigationStream: NavigationStream?,
) : ListAdapter<ListItem, ListItemAdapter.Holder>(Diff) {

    var listenerOf: (View, ListItem.Event) -> ListItem.ListItemListener? = { view, _ -> fragmentListener(view) }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ToggleItem -> TOGGLE
        is ActionItem -> ACTION
        is TextFieldItem -> FIELD
        else -> TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val view: TextView = when (viewType) {
            TOGGLE -> SwitchCompat(context)
            ACTION -> AppCompatButton(context)
            FIELD -> AppCompatEditText(context)
            else -> AppCompatTextView(context)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        if (viewType != ACTION) view.setPadding(padding, padding, padding, padding)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView as TextView
        if (view is AppCompatEditText && item is TextFieldItem) {
            view.hint = view.context.getString(item.titleRes)
            // The watcher of the row shown before is taken off; the text typed stays in the field.
            view.removeTextChangedListener(holder.watcher)
            holder.watcher = view.doAfterTextChanged { send(view, item, ListItem.Event.TextSubmit(it.toString())) }
            return
        }
        view.text = if (item.titleRes != 0) view.context.getString(item.titleRes) else item.title
        view.setTypeface(null, if (item.isTitle) Typeface.BOLD else Typeface.NORMAL)
        if (view is SwitchCompat && item is ToggleItem) {
            // Cleared first, so that showing the stored state tells nobody.
            view.setOnCheckedChangeListener(null)
            view.isChecked = item.isToggled
            view.setOnCheckedChangeListener { v, isChecked -> send(v, item, ListItem.Event.Toggle(isChecked)) }
        } else {
            view.setOnClickListener { v ->
                val link = item.link
                if (link != null && navigationStream != null) {
                    navigationStream.postEvent(NavigationEvent.openUrl(link))
                } else {
                    send(v, item, ListItem.Event.Click)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val swipes = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) = false

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                send(holder.itemView, getItem(position), ListItem.Event.Swipe)
                // The row stays: a swipe only tells the listener.
                notifyItemChanged(position)
            }
        }
        ItemTouchHelper(swipes).attachToRecyclerView(recyclerView)
    }

    private fun send(view: View, item: ListItem, event: ListItem.Event) {
        listenerOf(view, event)?.onItemEvent(item, event)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var watcher: android.text.TextWatcher? = null
    }

    private companion object Diff : DiffUtil.ItemCallback<ListItem>() {
        const val TEXT = 0
        const val TOGGLE = 1
        const val ACTION = 2
        const val FIELD = 3

        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            oldItem::class == newItem::class && oldItem.titleRes == newItem.titleRes && oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem

        fun fragmentListener(view: View): ListItem.ListItemListener? =
            runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull() as? ListItem.ListItemListener
    }
}

/** The adapter of a list screen, whose link rows open through [navigationStream]. */
fun lazyAdapter(navigationStream: NavigationStream) = ListItemAdapter(navigationStream)

/** The rows that a list shown by [getAdapter] holds. */
val LocalListItems = staticCompositionLocalOf<List<ListItem>> { emptyList() }

/** The adapter of a list in a Compose page, showing [LocalListItems]; link rows open through [navigationStream]. */
@Composable
fun getAdapter(navigationStream: NavigationStream): ListItemAdapter {
    val adapter = remember(navigationStream) { ListItemAdapter(navigationStream) }
    val items = LocalListItems.current
    SideEffect { adapter.submitList(items) }
    return adapter
}
