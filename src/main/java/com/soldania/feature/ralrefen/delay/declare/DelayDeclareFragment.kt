package com.soldania.feature.ralrefen.delay.declare

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import app.delay.RalreFenViewModel
import delaydeclareaction.DelayDeclareAction
import icons.HelpIconButton
import javax.inject.Inject
import app.extensions.emitBackEvent
import pages.contentViewWithStickyAnimatedCta
import app.resources.ids.StyleIds
import app.resources.ids.ViewIds
import app.ui.row.RowItem
import text.TextSource

/**
 * Forwards row taps and time-picker results to the view model's action channel, and renders the
 * view model's cells and sticky CTA.
 */
@AndroidEntryPoint
class DelayDeclareFragment : DelayDeclareFragmentBase(), RowItem.EventListener, TimePickerDialog.TimeSetListener {

    @Inject
    lateinit var delayHelper: TextSource

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: RalreFenViewModel by viewModels()
    /**
     * A getter rather than a stored value, so the view model is only resolved when an action is
     * posted, after the fragment is attached.
     */
    private val actionChannel get() = viewModel.actionChannel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = contentViewWithStickyAnimatedCta(
        titleSource = "",
        backAction = navigationStream.createBackAction(),
        rightActionIconContent = {
            HelpIconButton(onClick = { navigationStream.emitBackEvent() })
        },
        rowsLiveData = viewModel.cells,
        stickyCtaLiveData = viewModel.stickyCta,
        pageStyle = StyleIds.delayDeclare
    )

    override fun onClick(rowItem: RowItem) {
        // Rows are told apart by their indent id. A tap on any other row posts nothing.
        val action = when (rowItem.indent) {
            ViewIds.delayDeclarePrimary -> DelayDeclareAction.Primary
            ViewIds.delayDeclareSecondary -> DelayDeclareAction.Secondary
            else -> null
        }
        if (action != null) {
            actionChannel.onNext(action)
        }
    }

    override fun onTimeSet(hourOfDay: Int, minute: Int) {
        actionChannel.onNext(DelayDeclareAction.TimeSelected(hourOfDay, minute))
    }
}
