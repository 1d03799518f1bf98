/*
 * Loads a help center question, maps it to a question with indexed answers, and shows a title row
 * followed by one row per answer, or a placeholder when there are none. Taps come back as events
 * from the shared dispatcher. An answer opens its target, and the placeholder navigates to the
 * contact home. The question title and the menu flag are read by the screen.
 */
package viewmodel

import action.HelpCenterAnswerItem
import action.PlaceholderItem
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.ChatApi
import app.mapper.LinkActionMapper
import app.network.ApiServiceProvider
import com.soldania.R
import com.soldania.core.data.model.helpcenter.HelpCenterAnswer
import com.soldania.core.data.model.helpcenter.HelpCenterQuestion
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.network.data.model.helpcenter.WorkerHelpCenterQuestionOutput
import com.soldania.feature.network.service.request.helpcenter.WorkerHelpCenterQuestionGetRequest
import dispatch.ActionDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import itemtype.ListItemType
import javax.inject.Inject
import listitem.ListItem
import listitem.SectionItem
import timber.log.Timber

/**
 * A help center question, given by its "id" (or its "tag") argument: its title, then its answers.
 * An answer opens its target's link; a question without answers shows a placeholder row instead,
 * which opens the contact home. The toolbar's menu is shown when the "hasMenu" argument is set.
 */
class HelpCenterQuestionViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    serviceProvider: ApiServiceProvider,
    private val navigationStream: NavigationStream,
) : ViewModel() {

    /**
     * Holds both the load and the event subscription; onCleared disposes them together.
     */
    private val disposables = CompositeDisposable()
    private val rows = MutableLiveData<List<ListItem>>()
    /**
     * Turns each answer's target into the link that a tap on it opens.
     */
    private val linkActionMapper = LinkActionMapper()

    /**
     * The view posts row taps here; init subscribes to them.
     */
    val events = ActionDispatcher()

    /** The question's title, once it is loaded. */
    var questionTitle: String = ""
        /**
         * Empty until the question loads; it is set in show.
         */
        private set

    init {
        // May be null. The request receives it as is, while the mapped question uses an empty id
        // instead.
        val id = savedStateHandle.get<String>(ID)
        // A failed load is only logged, so the screen stays without rows.
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .getWorkerHelpQuestion(WorkerHelpCenterQuestionGetRequest(id, savedStateHandle.get<String>(TAG)))
            .map { output -> toQuestion(id.orEmpty(), output) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show) { error -> Timber.e(error, "help center question") }
            .addTo(disposables)
        // Every event reaches onAction, which ignores anything other than the two handled types.
        events.events.subscribe(::onAction).addTo(disposables)
    }

    /**
     * False when the argument is missing or set to false.
     */
    fun hasMenu(): Boolean = savedStateHandle.get<Boolean>(HAS_MENU) == true

    fun items(): LiveData<List<ListItem>> = rows

    /**
     * Answer ids are their positions as strings, so three answers get "0", "1" and "2".
     */
    private fun toQuestion(id: String, output: WorkerHelpCenterQuestionOutput) = HelpCenterQuestion(
        id = id,
        title = output.title,
        answers = output.list.mapIndexed { index, answer ->
            HelpCenterAnswer(index.toString(), answer.title, linkActionMapper.format(answer.target))
        },
    )

    private fun show(question: HelpCenterQuestion) {
        questionTitle = question.title
        // A question with no answers gets a single placeholder row, which has no payload.
        val answers = question.answers.map { Row(title = it.title, payload = it) }
            .ifEmpty { listOf(Row(titleRes = R.string.help_center_question_placeholder, type = ListItemType.PLACEHOLDER)) }
        // The title row always comes first, above the answers or the placeholder.
        rows.value = listOf(SectionItem(title = question.title, isTitle = true)) + answers
    }

    private fun onAction(action: Any) {
        when (action) {
            is HelpCenterAnswerItem -> navigationStream.postEvent(NavigationEvent.openUrl(action.answer.target.value))
            // The placeholder tap is a single object and is matched by equality.
            PlaceholderItem -> navigationStream.postEvent(NavigationEvent.navGraph(R.id.contact_home))
        }
    }

    /**
     * Disposes the load and the event subscription.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /** A row of the question: an answer (its payload) or the placeholder. */
    private data class Row(
        override val title: CharSequence = "",
        override val titleRes: Int = 0,
        override val payload: Parcelable? = null,
        override val type: Int = 0,
    ) : ListItem

    /**
     * The saved-state keys of the screen's arguments.
     */
    companion object {
        const val ID = "id"
        const val TAG = "tag"
        const val HAS_MENU = "hasMenu"
    }
}
