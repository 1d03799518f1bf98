/*
 * Shows the late-declaration page built from the view model's cells and sticky call-to-action, and
 * turns user input into UI events. Row clicks arrive through onClick and picked times through
 * onTimeSet. Both only post events to the view model's event stream, so all state, including the
 * chosen time, lives in the view model.
 */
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
import app.delay.AbsenceLateViewModel
import events.UiEvent as DelayDeclareAction
import deleteicon.HelpIconButton
import javax.inject.Inject
import app.extensions.emitBackEvent
import app.resources3.createStickyCtaPage as contentViewWithStickyAnimatedCta
import app.resources.ids.StyleIds
import app.resources.ids.ViewIds
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import text.TextSource

@AndroidEntryPoint
class DelayDeclareFragment : Hilt_DelayDeclareFragment(), RowItem.RowEventDispatcher, TimePickerDialog.TimeSetListener {

    @Inject
    lateinit var delayHelper: TextSource

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: AbsenceLateViewModel by viewModels()
    /**
     * Read through a getter, so each post goes to the stream of the view model instance current at
     * that moment.
     */
    private val actionChannel get() = viewModel.uiEventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = contentViewWithStickyAnimatedCta(
        title = "",
        onNavigateUp = navigationStream.createBackAction(),
        actions = {
            HelpIconButton(onClick = { navigationStream.emitBackEvent() })
        },
        content = viewModel.cells,
        stickyCtaCell = viewModel.stickyCta,
    )

    override fun onClick(rowItem: RowItem) {
        // The key is the resId of a StickyCtaCell, else of a TextFieldDropdownStemCell, else the
        // row's indent. A tap on the date field yields OpenTimePicker, and any unmatched key
        // yields null and posts nothing.
        val action = when ((rowItem as? StickyCtaCell)?.resId ?: (rowItem as? TextFieldDropdownStemCell)?.resId ?: rowItem.indent) {
            ViewIds.delayDeclareDateField -> DelayDeclareAction.OpenTimePicker
            ViewIds.delayDeclareCta -> DelayDeclareAction.DeclareLate
            else -> null
        }
        if (action != null) {
            actionChannel.post(action)
        }
    }

    /**
     * Called back by the time picker, which passes the values on unchanged; for example, 9 and 5
     * become TimeSelected(9, 5).
     */
    override fun onTimeSet(hourOfDay: Int, minute: Int) {
        actionChannel.post(DelayDeclareAction.TimeSelected(hourOfDay, minute))
    }
}
