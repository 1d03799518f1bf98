/*
 * Hosts the declare-late screen as a list view and turns list clicks and time-picker results into
 * MissionDeclareLateAction events dispatched to the view model. The fragment holds no screen state
 * of its own: the view model supplies the list and toolbar listeners, and the injected navigation
 * stream backs navigate-up handling.
 */
package com.soldania.feature.mission.contact.late.declare

import action.MissionDeclareLateAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cells.ListItemType
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.navigation.NavigationStream
import contact.ContactItemType
import javax.inject.Inject
import list.ActionItem
import list.ListItem
import navigation.navigateUpHandler
import screen.listScreenView
import viewmodel.MissionDeclareLateViewModel
import com.soldania.R as DesignR
import com.soldania.R as StringsR

internal class MissionDeclareLateFragment : Hilt_MissionDeclareLateFragment(), ListItem.Listener, TimePickerDialog.TimeSetListener {

    @Inject
    internal lateinit var navigationStream: NavigationStream

    private val viewModel by viewModels<MissionDeclareLateViewModel>()
    /**
     * A getter, so the dispatcher is read from the view model on every access rather than stored
     * in the fragment.
     */
    private val eventStream get() = viewModel.actionDispatcher

    override fun onItemSelected(item: ListItem) {
        // Branches are tested top to bottom, so an item typed FOOTER_ACTION yields
        // FooterActionClicked even if it is also an ActionItem, and a TIME-typed ActionItem
        // likewise yields TimeClicked rather than ActionItemClicked.
        val event: MissionDeclareLateAction? = when {
            item.itemType == ListItemType.FOOTER_ACTION -> {
                MissionDeclareLateAction.FooterActionClicked
            }
            item.itemType == ContactItemType.TIME -> {
                MissionDeclareLateAction.TimeClicked
            }
            item is ActionItem -> {
                MissionDeclareLateAction.ActionItemClicked
            }
            else -> null
        }
        // Items that match no branch produce no action and nothing is dispatched.
        if (event != null) eventStream.dispatch(event)
    }

    /**
     * Forwards the picked hour and minute unchanged as a TimeSelected action.
     */
    override fun onTimeSet(hourOfDay: Int, minute: Int) {
        eventStream.dispatch(MissionDeclareLateAction.TimeSelected(hourOfDay, minute))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val toolbarTitle = getString(StringsR.string.mission_declare_late_title)
        val listContentProvider = navigateUpHandler(navigationStream)
        val toolbarSecondaryClickListener = viewModel.toolbarSecondaryClickListener
        val footerActionLabel = getString(DesignR.string.action_confirm)
        return listScreenView(
            toolbarTitle = toolbarTitle,
            listContentProvider = listContentProvider,
            listEventListener = viewModel.listEventListener,
            toolbarSecondaryClickListener = toolbarSecondaryClickListener,
            footerActionLabel = footerActionLabel
        )
    }

}
