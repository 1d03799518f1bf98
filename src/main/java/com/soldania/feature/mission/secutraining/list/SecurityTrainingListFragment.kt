/*
 * Shows the security training list as a titled toolbar page whose content comes from the view
 * model's pageLiveData. User actions become SecurityTrainingEvent values emitted on the view
 * model's uiEventStream. Row clicks arrive through RowItem.RowEventDispatcher, and the
 * instruction-or-correction choice arrives through PickInstructionOrCorrectionDialog.Listener. The
 * view model is obtained without a factory of its own, so it comes from the default factory, which
 * the base class routes through Hilt.
 */
package com.soldania.feature.mission.secutraining.list

import app.extensions.createBackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import navigation.navigateToHelp
import app.instruction.nav.AccessibilityIds
import app.layouts.ViewIds
import app.resources3.createTitledToolbarPage
import app.security.training.SecurityTrainingListViewModel
import app.ui.row.RowItem
import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.mission.secutraining.list.android.dialog.PickInstructionOrCorrectionDialog
import dagger.hilt.android.AndroidEntryPoint
import deleteicon.HelpIconButton
import javax.inject.Inject
import strings.StringRes
import alridor.event.SecurityTrainingEvent

@AndroidEntryPoint
class SecurityTrainingListFragment : SecurityTrainingListFragmentBase(), RowItem.RowEventDispatcher,
    PickInstructionOrCorrectionDialog.Listener {

    private val viewModel: SecurityTrainingListViewModel by viewModels()

    @Inject
    lateinit var navigationStream: NavigationStream

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val titleText = getString(StringRes.securityTrainingListTitle)
        // The up action and the help icon both act through the injected navigation stream. The
        // scrollable id marks the page's scroll container for accessibility lookups.
        return createTitledToolbarPage(
            title = titleText,
            onNavigateUp = navigationStream.createBackAction(),
            content = viewModel.pageLiveData,
            actions = {
                HelpIconButton {
                    navigationStream.navigateToHelp()
                }
            },
            scrollableId = AccessibilityIds.securityTrainingList
        )
    }

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The retry check comes first, so a row with retryLoad emits RetryLoadClickEvent even if
        // its payload is a training. Any other row whose payload is not a training maps to null
        // and emits nothing.
        val event = when {
            item.indent == ViewIds.retryLoad -> SecurityTrainingEvent.RetryLoadClickEvent
            payload is SecurityTrainingListSecurityTraining ->
                SecurityTrainingEvent.TrainingClickEvent(payload)

            else -> null
        }
        if (event != null) {
            viewModel.uiEventStream.emit(event)
        }
    }

    /**
     * Each dialog choice maps to exactly one feedback event that carries no payload.
     */
    override fun onCorrectionSelected() {
        viewModel.uiEventStream.emit(SecurityTrainingEvent.TrainingFeedbackEvent.CorrectionEvent)
    }

    override fun onInstructionSelected() {
        viewModel.uiEventStream.emit(SecurityTrainingEvent.TrainingFeedbackEvent.InstructionEvent)
    }
}
