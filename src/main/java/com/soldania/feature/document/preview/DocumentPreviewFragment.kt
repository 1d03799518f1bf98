/*
 * Shows document previews as tabbed pages under a toolbar whose menu the view model controls. The
 * toolbar menu is inflated with every item hidden. Each action list from actionsLiveData then
 * makes the matching items visible. Menu clicks, back presses and delete confirmations are posted
 * as events to the view model's uiEventStream. The view model never gets direct calls. Preview
 * lists from previewLiveData replace the pager adapter's pages.
 */
package com.soldania.feature.document.preview

import app.extensions.lazyNone
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.tabs.TabLayoutMediator
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.R
import app.ui.binding7.TabPagerBinding
import com.soldania.feature.document.preview.android.dialog.DocumentPreviewDeleteConfirmDialog
import com.soldania.feature.preview.model.DocPreviewAction
import ui.files.FileFragmentAdapter
import com.soldania.core.data.model.FileData
import clicks.BackPressed
import app.clicks.ClickEvent
import app.clicks.ConfirmDeleteClick
import delegates.autoCleared
import app.jalvevex.events.EventSink
import app.extensions.bindNavigationClicksWithFallback
import javax.inject.Inject
import app.preview.viewmodel.DocumentPreviewViewModel
import viewtree.MenuItemUtils

@AndroidEntryPoint
class DocumentPreviewFragment : Hilt_DocumentPreviewFragment(),
    DocumentPreviewDeleteConfirmDialog.DeleteConfirmListener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private var binding: TabPagerBinding by autoCleared()

    private val viewModel: DocumentPreviewViewModel by viewModels()

    private val previewAdapter: FileFragmentAdapter by lazyNone { FileFragmentAdapter(this) }

    /**
     * Stays enabled from creation and never pops anything itself. It posts BackPressed so the view
     * model decides what back means. It is also handed to the toolbar as the fallback for
     * navigation clicks.
     */
    private val backPressCallback by lazyNone {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                actionStream.postEvent(BackPressed)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_document_preview, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.bindNavigationClicksWithFallback(navigationStream, backPressCallback)
        binding.toolbar.inflateMenu(R.menu.document_preview)
        val menuItem = binding.toolbar.menu
        //disabling all menu items, later enabling as per config
        for (index in 0 until menuItem.size()) {
            menuItem.getItem(index).isVisible = false
        }
        // Only five items get labels here. The doc capture item gets its title when
        // updateMenuVisibility re-adds it.
        firstMenuTitles(binding.toolbar.menu)
        binding.toolbar.setOnMenuItemClickListener {
            onMenuItemSelected(it)
        }

        binding.pager.run {
            // Keeps up to 10 pages on each side of the current one alive, so preview fragments are
            // not rebuilt while swiping through short lists.
            offscreenPageLimit = 10

            adapter = previewAdapter
            // Drop the adapter once the attached pager leaves the window
            doOnAttach { doOnDetach { adapter = null } }
        }
        // The configuration lambda is empty, so one tab is created per page but no text or icon is
        // set on it.
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ ->

        }.attach()
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Each known toolbar id maps to one click event on actionStream and returns true to mark the
     * click consumed. Any other id returns false and is left unhandled.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_download -> {
                actionStream.postEvent(ClickEvent.DownloadClick())
            }

            R.id.menu_info -> {
                actionStream.postEvent(ClickEvent.InfoClick())
            }

            R.id.menu_play_tutorial -> {
                actionStream.postEvent(ClickEvent.PlayTutorialClick())
            }

            R.id.menu_share -> {
                actionStream.postEvent(ClickEvent.ShareClick())
            }

            R.id.menu_delete -> {
                actionStream.postEvent(ClickEvent.DeleteClick())
            }

            R.id.menu_doc_capture -> {
                actionStream.postEvent(ClickEvent.DocCaptureClick())
            }

            else -> return false
        }
        return true
    }

    private fun firstMenuTitles(menu: Menu) {
        menu.findItem(R.id.menu_delete)?.let { MenuItemUtils.setLabel(it, getString(R.string.delete)) }
        menu.findItem(R.id.menu_info)?.let { MenuItemUtils.setLabel(it, getString(R.string.info)) }
        menu.findItem(R.id.menu_download)?.let { MenuItemUtils.setLabel(it, getString(R.string.download)) }
        menu.findItem(R.id.menu_play_tutorial)
            ?.let { MenuItemUtils.setLabel(it, getString(R.string.play_tutorial)) }
        menu.findItem(R.id.menu_share)?.let { MenuItemUtils.setLabel(it, getString(R.string.share)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emission is a list, and every entry is applied in turn. Items are only ever made
        // visible here, so an action missing from a later list leaves its item shown.
        viewModel.actionsLiveData.observe(viewLifecycleOwner, {
            for (item in it) {
                updateMenuVisibility(binding.toolbar.menu, item)
            }
        })

        viewModel.previewLiveData.observe(viewLifecycleOwner, {
            previewAdapter.submitItems(it as List<FileData>)
        })
    }

    private fun updateMenuVisibility(menu: Menu, action: DocPreviewAction) {
        when (action) {
            is DocPreviewAction.Delete -> {
                // findItem returns null if the menu resource lacks the id, and the safe call then
                // skips it.
                menu.findItem(R.id.menu_delete)?.isVisible = true
            }
            is DocPreviewAction.Download -> {
                menu.findItem(R.id.menu_download)?.isVisible = true
            }


            is DocPreviewAction.Email -> {

            }
            is DocPreviewAction.Info -> {
                menu.findItem(R.id.menu_info)?.isVisible = true
            }


            is DocPreviewAction.PlayTutorial -> {
                menu.findItem(R.id.menu_play_tutorial)?.isVisible = true
            }
            is DocPreviewAction.Share -> {
                menu.findItem(R.id.menu_share)?.isVisible = true
            }
            is DocPreviewAction.DocCaptureAction -> {
                // Removing by id before adding means repeated DocCaptureAction emissions leave one
                // item, titled from the latest actionNameRes. It is shown as an action with text
                // rather than in the overflow.
                menu.removeItem(R.id.menu_doc_capture)
                menu.add(
                    Menu.NONE,
                    R.id.menu_doc_capture,
                    Menu.NONE,
                    getString((action as DocPreviewAction.DocCaptureAction).actionNameRes)
                ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)

            }
            is DocPreviewAction.Upload, is DocPreviewAction.Help, is DocPreviewAction.Edit -> {

            }
        }
    }

    /**
     * A getter rather than a stored field, so every post goes to the view model's current
     * uiEventStream. Every event this fragment sends passes through here.
     */
    private val actionStream: EventSink
        get() = viewModel.uiEventStream

    /**
     * Called by the delete confirmation dialog. The payload is forwarded unchanged, including when
     * it is null.
     */
    override fun onDeleteConfirmed(payload: Parcelable?) {
        actionStream.postEvent(ConfirmDeleteClick(payload))
    }
}
