/*
 * Hosts the language list page: a content area driven by the view model, a sticky call-to-action,
 * a help icon among the toolbar actions and an up action. Page content and the sticky cell come
 * from the view model's LiveData. Row clicks and CTA taps are turned into LanguageEvent values and
 * pushed into the view model's event stream. Navigation goes through the injected
 * NavigationStream, which must be set before onCreateView builds the back action.
 */
package com.soldania.feature.profile.language.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import app.jalvevex.events.EventRelay as EventSink
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.language.WorkerLanguageViewModel
import app.language.event.LanguageEvent
import app.layouts.ViewIds
import app.profile.CellStyles
import app.resources3.createStickyCtaPage as contentViewWithStickyAnimatedCta
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell
import javax.inject.Inject
import strings.StringRes

class LanguageListFragment : Hilt_LanguageListFragment(), RowItem.RowEventDispatcher {

    lateinit var eventSink: EventSink
    @Inject
    lateinit var navigationStream: NavigationStream
    private val viewModel: WorkerLanguageViewModel by viewModels()
    private val dispatcher: EventSink
        get() = viewModel.eventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return contentViewWithStickyAnimatedCta(
            title = getString(StringRes.languagesTitle),
            onNavigateUp = navigationStream.createBackAction(),
            actions = { buildContent(this@LanguageListFragment) },
            onStickyCtaClicked = ({ requestAddLanguage(this@LanguageListFragment) }),
            content = viewModel.pageLiveData,
            stickyCtaCell = viewModel.stateLiveData,
        )
    }


    override fun onClick(item: RowItem) {
        val payload = item.payload;
        // The checks run in order. A sticky CTA cell wins over everything, even one carrying a
        // WorkerLanguage payload. Next, the retry and empty-state rows are recognised by their
        // indent value. Only after that does a WorkerLanguage payload become a selection. Anything
        // else yields null, and nothing is dispatched.
        val event = when {
            (item as? StickyCtaCell)?.resId == CellStyles.stickyCta -> {
                LanguageEvent.OtherEvent
            }

            item.indent == ViewIds.retryLoad -> {
                LanguageEvent.ErrorEvent;
            }

            item.indent == ViewIds.contentEmptyCta -> {
                LanguageEvent.BackEvent
            }

            payload is WorkerLanguage -> {
                LanguageEvent.SelectionEvent(payload);
            }

            else -> {
                null
            }
        };
        event?.let { dispatcher.dispatch(it) }
    }

    companion object {

        @Composable
        private fun buildContent(fragment: LanguageListFragment) {
            // Keying on the fragment keeps the same click lambda across recompositions for as long
            // as the fragment is unchanged.
            val onClick = remember(fragment) {
                {
                    navigateBack(fragment)
                }
            }
            HelpIconButton(onClick = onClick)
        }

        private fun navigateBack(fragment: LanguageListFragment) {
            fragment.navigationStream.emitBackEvent()
        }

        /**
         * This sends the same OtherEvent that onClick produces for the sticky CTA cell.
         */
        private fun requestAddLanguage(fragment: LanguageListFragment) {
            fragment.dispatcher.onNext(LanguageEvent.OtherEvent);
        }

    }
}
