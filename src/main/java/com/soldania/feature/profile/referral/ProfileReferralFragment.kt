/*
 * Shows the referral page as a sticky-CTA screen and turns row clicks into view-model events.
 * onCreateView builds the page from the view model's page and CTA LiveData, with back actions
 * taken from navigationStream. Every row callback except onClick is forwarded to the
 * RowEventDispatcher default, so onClick is the only place row input reaches the view model,
 * through eventSink.
 */
package com.soldania.feature.profile.referral

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.soldania.core.navigation.NavigationStream
import com.soldania.uikit.model.cell.SwipeActionType
import app.events2.ClickEvent
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import deleteicon.HelpIconButton
import app.ids2.StringIds
import java.io.Serializable
import javax.inject.Inject
import app.profile.CellStyles
import app.referral.ReferralViewModel
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import app.ui.row.RowItem.RowEventDispatcher
import app.resources3.createStickyCtaPage
import strings.StringRes

class ProfileReferralFragment : Hilt_ProfileReferralFragment(), RowItem.RowEventDispatcher {
    /**
     * Field injection fills this before onCreateView runs, which reads it for both the up action
     * and the icon action.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    /**
     * Scoped to this fragment by viewModels and created on first access, so it outlives
     * configuration changes of the view.
     */
    private val viewModel by viewModels<ReferralViewModel>()
    /**
     * Kept as a getter so the view model is only touched when an event is actually sent.
     */
    private val eventSink get() = viewModel.uiEventStream

    /**
     * These overrides name RowEventDispatcher's implementation explicitly and change no behaviour;
     * handling a new row event here means replacing one of them.
     */
    override fun dispatch(item: RowItem, event: RowItem.RowEvent) = super<RowEventDispatcher>.dispatch(item, event)
    override fun onSwipeActionOpen(item: RowItem) = super<RowEventDispatcher>.onSwipeActionOpen(item)
    override fun onSwipeActionClick(item: RowItem, type: SwipeActionType) = super<RowEventDispatcher>.onSwipeActionClick(item, type)
    override fun onStarRating(item: RowItem, rating: Int) = super<RowEventDispatcher>.onStarRating(item, rating)
    override fun onPageSelected(item: RowItem, page: Int) = super<RowEventDispatcher>.onPageSelected(item, page)
    override fun onIconEvent(event: RowItem.RowEvent.IconEvent, item: RowItem) = super<RowEventDispatcher>.onIconEvent(event, item)
    override fun onDropdownSelected(item: RowItem, value: String) = super<RowEventDispatcher>.onDropdownSelected(item, value)
    override fun onChatActionClicked(item: RowItem, parcelable: Parcelable) = super<RowEventDispatcher>.onChatActionClicked(item, parcelable)
    override fun onInputAction(item: RowItem) = super<RowEventDispatcher>.onInputAction(item)
    override fun onPick(item: RowItem, index: Int) = super<RowEventDispatcher>.onPick(item, index)
    override fun onDropdownSerializableSelected(item: RowItem, value: Serializable) = super<RowEventDispatcher>.onDropdownSerializableSelected(item, value)
    override fun onInputClear(item: RowItem) = super<RowEventDispatcher>.onInputClear(item)
    override fun onToggle(item: RowItem, checked: Boolean) = super<RowEventDispatcher>.onToggle(item, checked)
    override fun onAfterTextChanged(item: RowItem, text: String) = super<RowEventDispatcher>.onAfterTextChanged(item, text)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = getString(StringRes.referralTitle)
        // Passes the LiveData objects themselves, not their current values.
        return createStickyCtaPage(
            title = title,
            onNavigateUp = navigationStream.createBackAction(),
            actions = {
                HelpIconButton {
                    navigationStream.emitBackEvent()
                }
            },
            content = viewModel.pagesLiveData,
            stickyCtaCell = viewModel.ctaLiveData,
        )
    }

    // Maps a clicked cell to the matching view-model event; other cells are ignored
    override fun onClick(item: RowItem) {
        // Matching is on the sticky CTA's resId, else on indent, which CopyButtonCell returns as
        // its resId. A cell reaches the
        // view model only if it was built with one of these CellStyles values.
        val event = when ((item as? StickyCtaCell)?.resId ?: item.indent) {
            // Example: a CopyButtonCell built with resId CellStyles.copyCodeButton reports that
            // value as indent, so clicking it sends CopyCodeClick.
            CellStyles.copyCodeButton -> ClickEvent.CopyCodeClick.INSTANCE
            // A sticky CTA cell whose resId is null falls back to its indent, so it sends
            // ShareClick only if the value used equals stickyCtaButton.
            CellStyles.stickyCtaButton -> ClickEvent.ShareClick.INSTANCE
            else -> null
        }
        // Any other cell's click has no effect here.
        if (event != null) {
            eventSink.send(event)
        }
    }
}
