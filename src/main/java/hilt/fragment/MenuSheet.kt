/*
 * Shows a bottom sheet of tappable menu rows, built either from an AppMenu parcelable in the
 * arguments or from a menu resource id inflated through PopupMenu. onCreateView picks the source:
 * a present AppMenu wins, otherwise the title, content-description and menu resource ids from the
 * arguments are used. Each helper appends its rows into binding.linearLayout in order, header
 * first. Tapping a row passes its item id to the listener and then dismisses the sheet.
 * newInstance fills only the "menu" argument and keeps the listener in a field.
 */
package hilt.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import app.extensions.lazyNone
import app.fragment.viewBinding
import app.ids2.LayoutIds
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuTitle
import app.binding.ItemBottomSheetMenuTitleBinding
import app.binding.ScrollContentBinding
import app.binding.TitleBinding

class MenuSheet : SheetDialogBase() {

    /**
     * Assigned in onCreateView before any bind helper runs, and every helper adds its rows to
     * binding.linearLayout, so they must only be called after that assignment.
     */
    private var binding: ScrollContentBinding by viewBinding()
    /**
     * Set only by newInstance; when null, a tap still dismisses the sheet but reports nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Zero stands for "not given", whether the key or the whole arguments bundle is missing, and
     * onCreateView skips any id that is zero.
     */
    private val titleRes by lazyNone { arguments?.getInt("title", 0) ?: 0 }

    private val contentDescriptionRes by lazyNone { arguments?.getInt("contentDescription", 0) ?: 0 }

    private val menuRes by lazyNone { arguments?.getInt("menuRes", 0) ?: 0 }
    /**
     * API 33 and later use the typed lookup; older versions use a safe cast, so a parcelable of
     * another type gives null instead of throwing.
     */
    private val menu: AppMenu? by lazyNone {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("menu", AppMenu::class.java)
            } else {
                @Suppress("DEPRECATION")
                val p = args.getParcelable<Parcelable>("menu")
                p as? AppMenu
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no source at all the fragment supplies no view.
        if (menuRes == 0 && menu == null)
            return null

        // attachToRoot is false because the fragment returns the root itself and the dialog
        // attaches it.
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.layoutDialogConfirm, container, false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        // When an AppMenu is present, the title, contentDescription and menuRes arguments are
        // ignored.
        if (menu != null) {
            binding.root.contentDescription = menu!!.contentDescription
            menu!!.titleItem?.let {
                // An empty title adds no header row.
                if (it.title.isNotEmpty()) {
                    bindMenuTitle(inflater, it)
                }
            }
            bindMenuItems(inflater, menu!!)
        }
        else {
            if (titleRes != 0) {
                val title = getString(titleRes)
                bindTitle(inflater, title)
            }
            if (contentDescriptionRes != 0) {
                val cd = getString(contentDescriptionRes)
                binding.root.contentDescription = cd
            }
            // This branch runs only when menu is null, so the check above guarantees menuRes is
            // nonzero here.
            bindPopupMenu(inflater, menuRes)
        }

        return binding.root
    }

    private fun bindPopupMenu(inflater: LayoutInflater, menuRes: Int) {
        // The PopupMenu is never shown; it only turns the resource into a Menu whose items are
        // read below.
        val menu = PopupMenu(requireContext(), null)
        menu.inflate(menuRes)

        val m = menu.menu
        for (i in 0 until m.size()) {
            val item = m.getItem(i)
            // attachToRoot is true, so each row is appended to linearLayout in the menu's item
            // order.
            val menuBinding = DataBindingUtil.inflate<TitleBinding>(
                inflater,
                LayoutIds.layoutFragmentForm,
                binding.linearLayout,
                true
            )
            menuBinding.setText(item.title)
            menuBinding.icon.setImageDrawable(item.icon)
            menuBinding.container.contentDescription = MenuItemCompat.getContentDescription(item)
            // The lambda captures this item, so each row reports its own itemId.
            menuBinding.container.setOnClickListener {
                itemClickListener?.onItemClick(item.itemId)
                dismiss()
            }
        }
    }

    private fun bindTitle(inflater: LayoutInflater, title: CharSequence) {
        val cellLoaderBinding = DataBindingUtil.inflate<ItemBottomSheetMenuTitleBinding>(
            inflater,
            LayoutIds.layoutItemChip,
            binding.linearLayout,
            true
        )
        cellLoaderBinding.title = title
    }

    /**
     * contentDescription and titleColor are applied only when non-null; otherwise the layout's
     * defaults stay.
     */
    private fun bindMenuTitle(inflater: LayoutInflater, titleItem: AppMenuTitle) {
        val cellLoaderBinding = DataBindingUtil.inflate<ItemBottomSheetMenuTitleBinding>(
            inflater,
            LayoutIds.layoutItemChip,
            binding.linearLayout,
            true
        )

        cellLoaderBinding.title = titleItem.title

        titleItem.contentDescription?.let {
            cellLoaderBinding.contentDescription = it
        }

        titleItem.titleColor?.let {
            cellLoaderBinding.titleView.setTextColor(it)
        }
    }

    private fun bindMenuItems(inflater: LayoutInflater, menu: AppMenu) {
        for (item in menu) {
            val menuBinding = DataBindingUtil.inflate<TitleBinding>(
                inflater,
                LayoutIds.layoutFragmentForm,
                binding.linearLayout,
                true
            )
            menuBinding.setText(item.title)

            // An iconRes of 0, or a drawable lookup that returns null, ends the chain in the run
            // block and hides the icon. Otherwise the drawable is wrapped and tinted when iconTint
            // is set, and used as loaded when it is not.
            item.iconRes.takeIf { i -> i != 0 }
                ?.let { r ->
                    ContextCompat.getDrawable(requireContext(), r)
                }
                ?.let { d ->
                    item.iconTint?.let { tint ->
                        val cd = DrawableCompat.wrap(d)
                        DrawableCompat.setTint(cd, tint)
                        // Returns from the iconTint let only, so the tinted copy becomes the value
                        // and the ?: d fallback applies only when iconTint is null.
                        return@let cd
                    } ?: d
                }
                ?.let {
                    menuBinding.icon.setImageDrawable(it)
                }
                ?: run {
                    menuBinding.icon.visibility = View.GONE
                }

            menuBinding.container.contentDescription = item.contentDescription
            menuBinding.container.setOnClickListener {
                itemClickListener?.onItemClick(item.itemId)
                dismiss()
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(itemId: Int)
    }

    companion object {

        /**
         * With a null menu and no menuRes argument, onCreateView returns no view.
         */
        fun newInstance(menu: AppMenu?, itemClickListener: OnItemClickListener): MenuSheet {
            return MenuSheet().apply {
                arguments = bundleOf(
                    "menu" to menu
                )
                this.itemClickListener = itemClickListener
            }
        }
    }
}
