/*
 * A form screen that turns row interactions and results from other screens into
 * WorkerPreferencesAction values posted to the view model's uiEventStream, and keeps no form state
 * of its own. onCreate registers three result listeners: address, the "autocomplete" fragment
 * result and, through a view-lifecycle observer, the "mireLia" document result. onCreateView
 * builds a page with a sticky call-to-action from the view model's title, sections and sticky CTA
 * LiveData. Each RowEventDispatcher callback checks the type of item.payload to choose an action,
 * and posts nothing when no type matches. A date chosen in FormDateDialog arrives through
 * onDatePicked.
 */
package com.soldania.feature.profile.form

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.autocomplete.AutocompleteNavigator
import app.melnenor.DocCaptureResultListener
import app.extensions.createBackAction
import app.extensions.emitBackEvent
import app.extensions.hideKeyboard
import app.extensions.observeViewLifecycle
import logging.Logger2 as Logger
import app.profile.AddressResultListener
import app.profile.CellStyles
import app.resources3.createStickyCtaToolbarPage as createFormPage
import app.ui.compose.Toolbar
import deleteicon.HelpIconButton
import app.ui.row.RowItem
import androidx.compose.runtime.livedata.observeAsState as observeState
import app.caltanex.WorkerPreferencesFormViewModel
import app.cydenia.action.WorkerPreferencesAction
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesDocumentChipQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesDocumentQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesPickerMultiChipQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesPickerMultiQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesPickerQuestion
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.autocomplete.AutocompleteResult
import com.soldania.feature.profile.form.android.dialog.FormDateDialog
import java.util.Date
import javax.inject.Inject

/**
 * Every callback here only builds an action and posts it, so the view model decides how each
 * action changes the form.
 */
class FormFragment : FormFragmentBase(), RowItem.RowEventDispatcher,
    FormDateDialog.DateSelectionListener {

    @Inject lateinit var navigationStream: NavigationStream
    @Inject lateinit var addressResultHelper: AddressResultListener
    @Inject lateinit var docCaptureResultHelper: DocCaptureResultListener
    @Inject lateinit var autocompleteHelper: AutocompleteNavigator
    /**
     * Scoped to this fragment, so the form state lives as long as the fragment and not only as
     * long as its view.
     */
    private val viewModel by viewModels<WorkerPreferencesFormViewModel>()

    /**
     * A getter, not a stored field, so each post goes through the view model's current
     * uiEventStream.
     */
    private val events get() = viewModel.uiEventStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null result, or a result whose address is null, posts nothing; otherwise the address
        // is copied with the result's location before it is posted as AddressPick.
        addressResultHelper.listenForAddress(this) { address ->
            address?.address?.copy(location = address.location)
                ?.let { events.post(WorkerPreferencesAction.AddressPick(it)) }
        }
        // Tied to the view lifecycle, so the "mireLia" listener is registered again each time a
        // new view is created.
        observeViewLifecycle(DocCaptureLifecycleObserver(docCaptureResultHelper, this))
        setFragmentResultListener("autocomplete") { _, result ->
            try {
                // API 33 and above use the typed getParcelable overload; older versions fall back
                // to the deprecated untyped call.
                val autocompleteResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The !! throws when the "result" entry is missing or not an
                    // AutocompleteResult; the catch below logs it and no PickerMultiResult is
                    // posted.
                    result.getParcelable("result", AutocompleteResult::class.java)!!
                } else {
                    @Suppress("DEPRECATION")
                    result.getParcelable<AutocompleteResult>("result")!!
                }
                events.post(WorkerPreferencesAction.PickerMultiResult(autocompleteResult))
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createFormPage(
        toolbar = {
            Toolbar(
                title = viewModel.formTitleLiveData.observeState("").value,
                onNavigationClick = navigationStream.createBackAction(),
                trailingContent = { HelpIconButton(onClick = { navigationStream.emitBackEvent() }) })
        },
        content = viewModel.sectionsLiveData,
        stickyCtaCell = viewModel.stickyCtaLiveData,
    )

    /**
     * Only Choice answers react to toggles; any other payload is ignored.
     */
    override fun onToggle(item: RowItem, isToggled: Boolean) {
        val event = when (val answer = item.payload) {
            is WorkerPreferencesFormQuestion.Answer.Choice -> WorkerPreferencesAction.AnswerAction.ChoiceToggle(
                answer,
                isToggled
            )

            else -> null
        }
        event?.let { events.post(it) }
    }

    /**
     * For date inputs the typed text is dropped and DatePick is posted with a null date, so any
     * edit posts a cleared date; a real Date arrives only through onDatePicked.
     */
    override fun onAfterTextChanged(item: RowItem, text: String) {
        val event = when (val answer = item.payload) {
            is WorkerPreferencesFormQuestion.Answer.InputLongText ->
                WorkerPreferencesAction.InputLongTextPick(text, answer)

            is WorkerPreferencesFormQuestion.Answer.InputInt ->
                WorkerPreferencesAction.InputIntPick(text, answer)

            is WorkerPreferencesFormQuestion.Answer.InputFloat ->
                WorkerPreferencesAction.InputFloatPick(text, answer)

            is WorkerPreferencesFormQuestion.Answer.InputDate ->
                WorkerPreferencesAction.DatePick(null, answer)

            else -> null
        }
        event?.let { events.post(it) }
    }

    override fun onClick(item: RowItem) {
        // Branches are checked from top to bottom, so a payload that matches more than one type
        // gets the action of the first branch it matches.
        val event = when (val question = item.payload) {
            is WorkerPreferencesFormQuestion.Answer.Address ->
                WorkerPreferencesAction.AddressClick(question)

            is WorkerPreferencesFormQuestion.Answer.InputDate ->
                WorkerPreferencesAction.DateClick(question)

            is WorkerPreferencesPickerMultiQuestion ->
                WorkerPreferencesAction.PickerMultiClick(question.questionId)

            is WorkerPreferencesDocumentChipQuestion ->
                WorkerPreferencesAction.DocumentPreviewClick(question)

            is WorkerPreferencesDocumentQuestion ->
                WorkerPreferencesAction.CtaAddDocClick(question)

            is WorkerPreferencesPickerQuestion ->
                WorkerPreferencesAction.PickerClick(question)

            else -> {
                // CTA rows are found by their indent style and not by their payload, and the
                // keyboard is hidden before CtaClick is posted.
                if (item.indent == CellStyles.CTA) {
                    activity?.hideKeyboard()
                    WorkerPreferencesAction.CtaClick
                } else null
            }
        }
        event?.let { events.post(it) }
    }

    /**
     * An input action on a date field opens the same DateClick as tapping the row.
     */
    override fun onInputAction(item: RowItem) {
        val event = when (val question = item.payload) {
            is WorkerPreferencesFormQuestion.Answer.InputDate ->
                WorkerPreferencesAction.DateClick(question)

            else -> null
        }
        event?.let { events.post(it) }
    }

    /**
     * The dropdown value is passed on as a raw string, together with the numeric answer it changes
     * the unit of.
     */
    override fun onDropdownSelected(item: RowItem, value: String) {
        val event = when (val question = item.payload) {
            is WorkerPreferencesFormQuestion.Answer.InputInt ->
                WorkerPreferencesAction.InputIntUnitPick(value, question)

            is WorkerPreferencesFormQuestion.Answer.InputFloat ->
                WorkerPreferencesAction.InputFloatUnitPick(value, question)

            else -> null
        }
        event?.let { events.post(it) }
    }

    /**
     * Only Range answers accept a picked Int; any other payload ignores it.
     */
    override fun onPick(item: RowItem, value: Int) {
        val event = when (val question = item.payload) {
            is WorkerPreferencesFormQuestion.Answer.Range ->
                WorkerPreferencesAction.AnswerAction.RangePickAnswer(question, value)

            else -> null
        }
        event?.let { events.post(it) }
    }

    /**
     * Clearing a chip posts a remove action for either a multi-picker chip or a document chip.
     */
    override fun onInputClear(item: RowItem) {
        val event = when (val question = item.payload) {
            is WorkerPreferencesPickerMultiChipQuestion ->
                WorkerPreferencesAction.PickerMultiRemove(question)

            is WorkerPreferencesDocumentChipQuestion ->
                WorkerPreferencesAction.DocumentPreviewRemove(question)

            else -> null
        }
        event?.let { events.post(it) }
    }

    /**
     * Posts the chosen Date directly, without the text path used in onAfterTextChanged.
     */
    override fun onDatePicked(
        payload: WorkerPreferencesFormQuestion.Answer.InputDate,
        date: Date
    ) {
        events.post(WorkerPreferencesAction.DatePick(date, payload))
    }

    /**
     * An inner class, so its listener can post to the enclosing fragment's events.
     */
    private inner class DocCaptureLifecycleObserver(
        private val docCapture: DocCaptureResultListener,
        private val fragment: Fragment
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            Logger.log("setMireLiaResultListener(%s)", fragment::class.java.name)
            // Registering for "mireLia" again replaces the earlier listener for that key.
            fragment.setFragmentResultListener("mireLia") { _, result ->
                Logger.log("fragmentResult: %s", result)
                // runCatching swallows any failure without logging it, unlike the autocomplete
                // listener, so an unreadable bundle silently posts nothing.
                runCatching {
                    // The deeplink is read from the result but not used by this screen
                    val deeplink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable("deeplink", DeepLink::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.getParcelable<Parcelable>("deeplink") as? DeepLink
                    }
                    // A null list (the key is missing) posts nothing, while an empty list is still
                    // posted as ReceiptDocPick.
                    val docs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelableArrayList("mireLiaFlowDocListResult", Document::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.getParcelableArrayList<Document>("mireLiaFlowDocListResult")
                    }
                    docs?.let {
                        events.post(
                            WorkerPreferencesAction.ReceiptDocPick(it)
                        )
                    }
                }
            }
        }
    }
}
