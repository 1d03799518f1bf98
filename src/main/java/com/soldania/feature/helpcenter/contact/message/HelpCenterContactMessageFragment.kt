/*
 * Hosts the help-center contact-message screen by turning list-item clicks, text submissions and
 * document-method dialog callbacks into ContactMessageAction values, each handed to the view
 * model's action dispatcher. The view comes from withAppTheme, which receives a Toolbar whose back
 * control dispatches ToolbarIconClick, along with the view model's selectedDocuments and
 * toastMessage and the picker title string.
 */
package com.soldania.feature.helpcenter.contact.message

import actions.ContactMessageAction
import adapter.getAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.IconButton
import androidx.fragment.app.viewModels
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.FileData
import com.soldania.core.navigation.NavigationStream
import contactmessage.ContactMessageComposables
import contactmessage.HelpCenterContactMessageViewModel
import dagger.hilt.android.AndroidEntryPoint
import dispatch.ActionDispatcher
import javax.inject.Inject
import listitem.ListItem
import resources.IdRes
import resources.StringRes
import theme.withAppTheme
import toolbar.Toolbar

@AndroidEntryPoint
class HelpCenterContactMessageFragment :
    BaseHelpCenterContactMessageFragment(),
    ListItem.ListItemListener,
    PickDocumentMethodDialog.Listener {

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<HelpCenterContactMessageViewModel>()

    /**
     * Resolved through the view model on every access, so each callback reaches the dispatcher of
     * the fragment's current view model.
     */
    private val dispatcher: ActionDispatcher
        get() = viewModel.actionDispatcher

    override fun onRetryClick() {
        dispatcher.dispatch(ContactMessageAction.DocumentMethod.RetryClick)
    }

    override fun onAttachClick() {
        dispatcher.dispatch(ContactMessageAction.DocumentMethod.AttachClick)
    }

    override fun onItemClick(item: ListItem) {
        val data = item.data
        // Branch order matters: an item with id addDocument dispatches AddDocumentClick even if
        // its data is FileData, and the submit id is only tested after FileData. Anything
        // unmatched yields null, so nothing is dispatched.
        when {
            item.id == IdRes.addDocument -> ContactMessageAction.AddDocumentClick
            data is FileData -> ContactMessageAction.Form.DocumentClick(data)
            item.id == IdRes.submit -> ContactMessageAction.SubmitClick
            else -> null
        }?.let(dispatcher::dispatch)
    }

    override fun onSendClick() {
        dispatcher.dispatch(ContactMessageAction.DocumentMethod.SendClick)
    }

    override fun onTextSubmit(item: ListItem, text: String) {
        // Only the message field is mapped, so text from any other item id is dropped.
        when (item.id) {
            IdRes.message -> ContactMessageAction.Form.MessageChange(text)

            else -> null
        }?.let(dispatcher::dispatch)
    }

    /**
     * getAdapter needs navigationStream, which Hilt injects during onAttach, before onCreateView
     * runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = withAppTheme(
        content = {
            Toolbar(
                title = "",
                list = getAdapter(navigationStream),
                handleBackClick = {
                    IconButton(
                        onClick = {
                            dispatcher.dispatch(ContactMessageAction.ToolbarIconClick)
                        },
                        content = ContactMessageComposables.ToolbarAction.icon,
                    )
                },
            )
        },
        selectedDocuments = viewModel.selectedDocuments,
        toastMessage = viewModel.toastMessage,
        attachDocumentMethodBottomSheetTitle = getString(StringRes.pickDocumentMethodTitle),
    )

}
