/*
 * Runs a preferences form screen. It loads the form of the args' type, keeps the worker's current
 * answers in formAnswer, and redraws the sections and sticky call-to-action through render after
 * each state change. User actions reach EventStream.post, which either navigates, saves, or turns
 * input picks into answer actions; AnswerEventReducer folds those into a new answer. Picks made in
 * the separate answer picker come back on the app event stream and are replayed as picker answers.
 * A save runs only when the validator passes and no save is running. Success navigates up and
 * opens the form's success sheet; failure shows an error that Refresh clears.
 */
package app.caltanex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.cydenia.action.WorkerPreferencesAction
import app.cydenia.action.WorkerPreferencesAction.AnswerAction
import app.jalvevex.events.EventRelay
import app.jalvevex.events.AnswerPickerResult
import caltanex.asFiles
import caltanex.asInputDate
import caltanex.asInputFloat
import caltanex.asInputInt
import caltanex.asPickerMulti
import caltanex.asTags
import caltanex.build
import caltanex.findQuestionByAnswerId
import caltanex.getCalendar
import caltanex.hasMatchingChoice
import com.soldania.core.data.model.worker.profile.WorkerPicker
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesForm
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormAnswer
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion.QuestionType
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.profile.form.android.dialog.FormDateDialog
import com.soldania.feature.profile.form.model.ProfileAnswerPickerSelect
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import common.state.reporting.StateViewModel
import datasource.WorkerDataSource
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional

/**
 * A preferences form (FormFragment, `profile/form/{formType}`): loads the form of the args' type,
 * applies the worker's answers to it ([AnswerEventReducer]), draws it with
 * [WorkerPreferencesFormStemFactory] and, once [AnswerValidator] passes, saves the answers and opens
 * the form's success sheet.
 */
class WorkerPreferencesFormViewModel(
    savedStateHandle: SavedStateHandle,
    private val errorMessageMapper: LoggedMapper<Throwable, String>,
    private val stemFactory: WorkerPreferencesFormStemFactory,
    private val workerDataSource: WorkerDataSource,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    appEventStream: EventRelay,
) : StateViewModel() {

    /**
     * formType from the args selects both the form that is loaded and the form that is saved.
     */
    private val args = FormFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val reducer = AnswerEventReducer()
    private val validator = AnswerValidator()

    /**
     * Stays null until the first load succeeds. While it is null, answer actions, date clicks and
     * CTA clicks are ignored.
     */
    private var formAnswer: WorkerPreferencesFormAnswer? = null
    /**
     * While set, the CTA is disabled and further saves are refused. saveFailed tells Refresh to
     * clear a save error instead of reloading.
     */
    private var saving = false
    private var saveFailed = false
    /**
     * Holds either a load or a save error message; when set, render shows it in place of the form.
     */
    private var loadError: String? = null

    /**
     * Mutable backing values; only the read-only LiveData views below are exposed.
     */
    private val title = MutableLiveData("")
    private val sections = MutableLiveData<List<Any>>(emptyList())
    private val stickyCta = MutableLiveData<Optional<StickyCtaStemCell>>(Optional.empty())

    /** The form's events, posted by the fragment. */
    val uiEventStream = EventStream()

    val formTitleLiveData: LiveData<String> = title
    val sectionsLiveData: LiveData<List<Any>> = sections
    val stickyCtaLiveData: LiveData<Optional<StickyCtaStemCell>> = stickyCta

    init {
        // The answer picker hands its pick back on the app's event stream.
        appEventStream.events.ofType(AnswerPickerResult::class.java)
            .filter { it.payload is ProfileAnswerPickerSelect }
            .map { it.payload as ProfileAnswerPickerSelect }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pick ->
                formAnswer?.form?.findQuestionByAnswerId(pick.questionId)?.picker?.let {
                    // The pick is matched to its question by pick.questionId. If there is no match
                    // or no picker, the pick is dropped. Routing it through post sends it through
                    // the reducer like any typed answer.
                    uiEventStream.post(AnswerAction.PickerAnswer(it, WorkerPicker(pick.id, pick.title)))
                }
            }
            .addTo(disposables)
        // Runs after every property above is set, since load calls render, which reads them.
        load()
    }

    /**
     * An inner class, so it can read and change the view model's state directly.
     */
    inner class EventStream {
        fun post(action: WorkerPreferencesAction) {
            // Snapshot taken once per call. Each nested post call takes its own fresh snapshot.
            val answer = formAnswer
            when (action) {
                // After a failed save, Refresh only clears the error and redraws the kept answers.
                // Otherwise it reloads the form, and a successful load replaces the answers.
                WorkerPreferencesAction.Refresh -> if (saveFailed) {
                    saveFailed = false
                    loadError = null
                    render()
                } else {
                    load()
                }
                // save also checks validity and whether a save is already running.
                WorkerPreferencesAction.CtaClick -> answer?.let(::save)
                is AnswerAction -> answer?.let { update(reducer.applyEvent(it, action)) }
                is WorkerPreferencesAction.DatePick -> post(AnswerAction.InputDateAnswer(action.answer, action.date))
                is WorkerPreferencesAction.DateClick -> answer?.let {
                    // The dialog opens on the calendar derived from the current answers. Its pick
                    // returns as DatePick, which is re-posted as InputDateAnswer.
                    navigationStream.postEvent(NavigationEvent.dialog(FormDateDialog(action.answer.getCalendar(it), action.answer)))
                }
                is WorkerPreferencesAction.InputLongTextPick -> post(AnswerAction.InputLongTextAnswer(action.answer, action.textValue))
                is WorkerPreferencesAction.InputIntPick -> post(AnswerAction.InputIntAnswer(action.answer, value = action.intValue))
                is WorkerPreferencesAction.InputIntUnitPick -> post(AnswerAction.InputIntAnswer(action.answer, valueUnitId = action.unitValueId))
                is WorkerPreferencesAction.InputFloatPick -> post(AnswerAction.InputFloatAnswer(action.answer, value = action.floatValue))
                is WorkerPreferencesAction.InputFloatUnitPick -> post(AnswerAction.InputFloatAnswer(action.answer, valueUnitId = action.unitValueId))
                is WorkerPreferencesAction.PickerClick -> navigationStream.postDeepLinkRequest(
                    deepLinkFactory.buildExitDetail(action.payload.id, action.payload.idPicker)
                )
                is WorkerPreferencesAction.PickerMultiRemove -> answer?.form?.questions
                    ?.find { it.id == action.pickerChipMulti.questionId }?.pickerMulti?.let {
                        // Removing a chip posts an empty new selection plus the chip to remove,
                        // leaving the removal to the reducer.
                        post(AnswerAction.PickerMultiAnswer(it, emptySet(), pickerToRemove = action.pickerChipMulti.pickerMulti))
                    }
                is WorkerPreferencesAction.DocumentPreviewRemove -> answer?.form?.questions
                    ?.find { it.id == action.payload.questionId }?.file?.let {
                        // Same pattern for a document: an empty list plus the document id to drop.
                        post(AnswerAction.FileAnswer(it, emptyList(), fileToRemove = action.payload.document.id))
                    }
                is WorkerPreferencesAction.DocumentPreviewClick -> navigationStream.postDeepLinkRequest(
                    deepLinkFactory.buildDocumentPreview(action.payload.document.id, action.payload.document, null, null)
                )
                // The address search, the multiple picker's autocomplete and the receipt capture
                // are not joined: nothing opens them from here yet.
                else -> Unit
            }
        }
    }

    /**
     * Clears any earlier error and renders first. The loader shows if nothing is loaded yet,
     * otherwise the current form stays visible. If the result is not a WorkerPreferencesForm, the
     * cast in map fails the stream and lands in the error branch.
     */
    private fun load() {
        loadError = null
        render()
        workerDataSource.getPreferencesForm(args.formType, null)
            .map { it as WorkerPreferencesForm }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ form ->
                title.value = form.name
                // form.build() gives the starting answer; update stores it and redraws.
                update(form.build())
            }, { error ->
                loadError = errorMessageMapper(error)
                // formAnswer is kept on a load error, but render shows the message because an
                // error takes precedence.
                render()
            })
            .addTo(disposables)
    }

    private fun save(answer: WorkerPreferencesFormAnswer) {
        // A second CTA tap during a save, or an invalid answer, is ignored. render also disables
        // the CTA in both cases.
        if (saving || !validator.validate(answer).isValid) return
        // Set before render so the CTA is drawn disabled and in its saving state.
        saving = true
        render()
        workerDataSource.setPreferencesForm(args.formType, answer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // saving is not reset on success; the screen is left by navigating up.
                navigationStream.postEvent(NavigationEvent.up())
                navigationStream.postDeepLinkRequest(
                    deepLinkFactory.newProfileFormSuccessModalDeepLink(answer.form.successBottomSheet, args.formType)
                )
            }, { error ->
                saving = false
                // The error message now replaces the form. The next Refresh clears both flags and
                // redraws the kept answers without reloading.
                saveFailed = true
                loadError = errorMessageMapper(error)
                render()
            })
            .addTo(disposables)
    }

    /**
     * Every new answer goes through here, so each reducer step or load is followed by a redraw.
     */
    private fun update(answer: WorkerPreferencesFormAnswer) {
        formAnswer = answer
        render()
    }

    /**
     * Rebuilds the whole screen from loadError, formAnswer and saving. The order of checks decides
     * what shows: error, then loader, then form.
     */
    private fun render() {
        val answer = formAnswer
        val error = loadError
        sections.value = stemFactory.buildCells {
            // The builder is cast to FormStemBuilder; any other builder type from the factory
            // throws here.
            val builder = this as WorkerPreferencesFormStemFactory.FormStemBuilder
            when {
                error != null -> builder.createMessageState(error)
                answer == null -> builder.loaderCell()
                else -> {
                    answer.form.blocInfo?.let { builder.blocInfoCell(it) }
                    // Questions whose hasMatchingChoice check fails against the current answers
                    // are left out. The check is rerun on every render, so a question's visibility
                    // follows each answer update.
                    answer.form.questions
                        .filter { it.hasMatchingChoice(answer) }
                        .forEach { builder.addQuestion(it, answer) }
                }
            }
        }
        // With no answer the CTA is empty. Otherwise it is enabled only when the answer is valid
        // and no save is running. For example, a valid answer during a save gives a disabled CTA
        // in its saving state.
        stickyCta.value = Optional.ofNullable(answer?.let {
            stemFactory.buildCell {
                (this as WorkerPreferencesFormStemFactory.FormStemBuilder)
                    .addStickyCtaCell(validator.validate(it).isValid && !saving, saving, it.form.ctaTitle)
            } as StickyCtaStemCell
        })
    }

    /**
     * Adds one titled section per question, choosing the cell kind by question type. The current
     * answer is looked up by question id and cast to the type's answer class. A missing answer, or
     * one of another class, counts as no answer.
     */
    private fun WorkerPreferencesFormStemFactory.FormStemBuilder.addQuestion(
        question: WorkerPreferencesFormQuestion,
        answer: WorkerPreferencesFormAnswer,
    ) = addTitleSection(question.title, question.id) {
        val builder = this as WorkerPreferencesFormStemFactory.FormStemBuilder
        val value = answer.answerByQuestionMap[question.id]
        when (question.type) {
            QuestionType.RADIO -> question.answers.orEmpty().forEach {
                // A choice is drawn checked when its id equals the radio answer's id.
                builder.addChoiceCell(it, (value as? WorkerPreferencesFormQuestionAnswer.Radio)?.answer == it.id)
            }
            QuestionType.TAGS -> builder.addCheckboxGroupCell(question, value?.asTags().orEmpty())
            QuestionType.SLIDER -> question.slider?.let {
                // With no slider answer, the slider's defaultValue is shown.
                builder.addRangeCell(it, (value as? WorkerPreferencesFormQuestionAnswer.Slider)?.value ?: it.defaultValue)
            }
            QuestionType.INPUT_ADDRESS -> question.address?.let {
                val address = (value as? WorkerPreferencesFormQuestionAnswer.Address)?.address
                // Empty parts are skipped. For example, street "10 Rue A", zipcode "" and city
                // "Lyon" give "10 Rue A, Lyon".
                builder.addAddressCell(it, address?.let { a -> listOf(a.street, a.zipcode, a.city).filter(String::isNotEmpty).joinToString(", ") })
            }
            QuestionType.INPUT_DATE -> question.inputDate?.let { builder.addDateCell(it, value?.asInputDate(), true) }
            QuestionType.INPUT_LONG_TEXT -> question.inputLongText?.let {
                builder.addLongTextCell(it, (value as? WorkerPreferencesFormQuestionAnswer.InputLongText)?.text)
            }
            QuestionType.INPUT_INT -> question.inputInt?.let { builder.addIntInputCell(it, value?.asInputInt()) }
            QuestionType.INPUT_FLOAT -> question.inputFloat?.let { builder.addFloatInputCell(it, value?.asInputFloat()) }
            // The question id is passed so that DocumentPreviewRemove can find the question again
            // by its questionId.
            QuestionType.FILE -> question.file?.let { builder.addFileCell(question.id, it, value?.asFiles().orEmpty()) }
            QuestionType.PICKER -> question.picker?.let {
                builder.addPickerCell(it, (value as? WorkerPreferencesFormQuestionAnswer.Picker)?.picker?.title)
            }
            QuestionType.PICKER_MULTI -> question.pickerMulti?.let {
                // The question id is passed so that PickerMultiRemove can look the question up by
                // its questionId.
                builder.addPickerMultiCell(question.id, it, value?.asPickerMulti().orEmpty())
            }
            // A short text has no cell in the form's factory, and its answers are not changed here.
            QuestionType.INPUT_TEXT -> Unit
        }
    }
}
