/*
 * Shows a tutorial modal as a non-cancelable dialog whose page is built from the view model's
 * stepTwoLiveData, and turns user input into events on the view model's uiEventStream. The back
 * handler given to the page emits a dismiss event, and clicks on the section-body CTA row emit
 * primary or secondary action events. The fragment never closes itself on those events; it
 * dismisses only when stepOneLiveData publishes true, so the view model decides when the modal
 * ends. The close icon depends on tutorialModalType.
 */
package com.soldania.feature.tutorial

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.worker.TutorialModalType
import dagger.hilt.android.AndroidEntryPoint
import app.resources3.createDialogPage
import app.ids2.StringIds
import app.ids2.ViewIds
import app.ui.row.RowItem
import app.time.setWidthPercent
import app.ui.row.CtaCell
import row.CtaWithSecondaryCtaCell
import tutorialevents.TutorialDismissEvent
import tutorialevents.TutorialPrimaryActionEvent
import tutorialevents.TutorialSecondaryActionEvent
import app.tutorial.TutorialModalViewModel

@AndroidEntryPoint
class TutorialDialogFragment : TutorialDialogFragmentBase(), RowItem.RowEventDispatcher {

    private val viewModel: TutorialModalViewModel by viewModels()
    private val eventStream
        get() = viewModel.uiEventStream

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val customBackClick = { emitDismissEvent() }
        // Resolved before the page is built because createDialogPage takes it as an argument; for
        // the worker-engagement steps nothing is passed.
        val closeIconRes: Int? = resolveCloseIcon()
        return createDialogPage(requireContext(), viewModel.stepTwoLiveData, customBackClick, false, closeIconRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner removes the observer with the view, so a recreated
        // view does not stack a second observer.
        viewModel.stepOneLiveData.observe(viewLifecycleOwner) {
            dismissIfRequested(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, once the dialog has its window, so the width is set again
        // whenever the dialog comes back to the foreground.
        setWidthPercent(90)
    }

    private fun emitDismissEvent() {
        eventStream.emit(TutorialDismissEvent)
    }

    private fun dismissIfRequested(value: Boolean) {
        if (value) {
            dismiss()
        }
    }

    /**
     * The XP types get StringIds.stringHelp and each worker-engagement step gets null; as an
     * expression, this when must cover every TutorialModalType, so a new constant fails to compile
     * until it is mapped here.
     */
    private fun resolveCloseIcon(): Int? =
        when (viewModel.tutorialModalType) {
            TutorialModalType.RECENT_XP, TutorialModalType.CURRENT_XP -> StringIds.stringHelp
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2,
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3,
            -> null
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogInstance = super.onCreateDialog(savedInstanceState)
        // With cancel off, back presses and outside taps do not close the dialog by themselves.
        isCancelable = false
        dialogInstance.setCanceledOnTouchOutside(false)
        // A window feature must be requested before content is set on the dialog, which is why
        // this happens here.
        dialogInstance.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogInstance.window?.apply {
            // Transparent so the default window background does not frame the page.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialogInstance
    }

    // Clicks on the section body row are forwarded to the view model as tutorial actions.
    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        super.dispatch(item, event)
        when {
            // A row that is neither CTA type has a null resId and never equals the section-body
            // id, so it emits nothing here.
            item.resId == ViewIds.viewSectionBody && event is RowItem.RowEvent.SecondaryClick ->
                eventStream.emit(TutorialSecondaryActionEvent)

            item.resId == ViewIds.viewSectionBody && event is RowItem.RowEvent.Click ->
                eventStream.emit(TutorialPrimaryActionEvent)
        }
    }

    // The CTA rows carry their id in resId (their indent stays 0).
    private val RowItem.resId: Int?
        get() = (this as? CtaCell)?.resId ?: (this as? CtaWithSecondaryCtaCell)?.resId
}
