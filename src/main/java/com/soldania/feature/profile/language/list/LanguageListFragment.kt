package com.soldania.feature.profile.language.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseFragment
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.navigation.NavigationStream
import deleteicon.HelpIconButton
import events.EventSink
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.language.WorkerLanguageViewModel
import languageevent.LanguageEvent
import app.layouts.ViewIds
import app.profile.CellStyles
import profile.ProfileStrings
import resources.contentViewWithStickyAnimatedCta
import app.ui.row.RowItem
import strings.StringRes

class LanguageListFragment : BaseFragment(), RowItem.RowEventDispatcher {

    lateinit var eventSink: EventSink
    /**
     * Must be set before onCreateView reads it for the back action; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationStream: NavigationStream
    private val viewModel: WorkerLanguageViewModel by viewModels()
    /**
     * Events go to the view model's stream, not to eventSink.
     */
    private val dispatcher: EventSink
        get() = viewModel.eventStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sticky call-to-action dispatches AddLanguageRequest, which differs from the
        // AddLanguage event sent by the add row.
        return contentViewWithStickyAnimatedCta(
            title = getString(StringRes.languagesTitle),
            leftAction = navigationStream.createBackAction(),
            headerContent = { buildContent(this@LanguageListFragment) },
            ctaData = viewModel.ctaLiveData,
            ctaAction = ({ requestAddLanguage(this@LanguageListFragment) }),
            pageUiState = viewModel.pageLiveData,
            ctaStatesData = viewModel.stateLiveData,
            titleResource = ProfileStrings.languagesTitle
        )
    }


    override fun onClick(item: RowItem) {
        val payload = item.payload;
        // Row ids are checked before the payload, so a special row carrying a WorkerLanguage still
        // sends its own event; unmatched rows dispatch nothing.
        val event = when {
            item.indent == ViewIds.addLanguageRow -> {
                LanguageEvent.AddLanguage
            }

            item.indent == ViewIds.helpRow -> {
                LanguageEvent.Help;
            }

            item.indent == CellStyles.empty -> {
                LanguageEvent.Placeholder
            }

            payload is WorkerLanguage -> {
                LanguageEvent.EditLanguage(payload);
            }

            else -> {
                null
            }
        };
        event?.let { dispatcher.onNext(it) }
    }

    companion object {

        @Composable
        private fun buildContent(fragment: LanguageListFragment) {
            // Keyed on the fragment, so the same click lambda is kept across recompositions.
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

        private fun requestAddLanguage(fragment: LanguageListFragment) {
            fragment.dispatcher.onNext(LanguageEvent.AddLanguageRequest);
        }

    }
}
