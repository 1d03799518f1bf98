/*
 * Builds a sticky-CTA page whose list content and bottom CTA cell come from DelayListViewModel as
 * LiveData. It forwards screen visibility and button clicks to the view model's UI event stream.
 * Resume and pause bracket the visible period with ScreenDisplayStateChange events. Row clicks are
 * translated into CTA, empty-state CTA or retry events.
 */
package com.soldania.feature.ralrefen.delay

import app.extensions.createBackAction
import ralrefen.DelayListViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.extensions.emitBackEvent
import app.layouts.LayoutIds
import app.resources.StringRes
import app.resources.ids.ViewIds
import text.TextSource
import app.resources3.createStickyCtaPage
import com.soldania.R
import app.ui.row.RowItem
import com.soldania.core.navigation.NavigationStream
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import event.UiEvent
import javax.inject.Inject

@AndroidEntryPoint
class DelayListFragment : DelayListFragmentBase(), RowItem.RowEventDispatcher {

    @Inject
    lateinit var textSource: TextSource

    @Inject
    lateinit var navigationStream: NavigationStream

    private val viewModel: DelayListViewModel by viewModels()

    /**
     * A getter rather than a stored field, so every use asks the view model for its stream again.
     */
    private val actionDispatcher get() = viewModel.getUiEventStream()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title is the claims list string, and both the up action and the help icon emit a
        // back event through the navigation stream.
        return createStickyCtaPage(
            title = textSource.getString(StringRes.claims_list_title),
            onNavigateUp = navigationStream.createBackAction(),
            actions = {
                HelpIconButton(onClick = { navigationStream.emitBackEvent() })
            },
            content = viewModel.listLiveData,
            stickyCtaCell = viewModel.stickyCtaLiveData,
        )
    }

    override fun onResume() {
        super.onResume()
        // Sent after super.onResume and, on pause, before super.onPause, so the view model sees
        // the screen as displayed only while the fragment is resumed.
        actionDispatcher.onNext(UiEvent.ScreenDisplayStateChange(true))
    }

    override fun onPause() {
        actionDispatcher.onNext(UiEvent.ScreenDisplayStateChange(false))
        super.onPause()
    }

    override fun onClick(item: RowItem) {
        // Maps the clicked view to its screen event, other views are ignored
        val event = when (item.indent) {
            R.id.delays_list_cta -> UiEvent.CtaClick.INSTANCE
            app.layouts.ViewIds.contentEmptyCta -> UiEvent.ContentEmptyCtaClick.INSTANCE
            app.layouts.ViewIds.retryLoad -> UiEvent.RetryLoadClick.INSTANCE
            else -> null
        }
        if (event != null) {
            actionDispatcher.onNext(event)
        }
    }
}
