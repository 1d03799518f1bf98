/*
 * Turns the page's UI events into comment sends. Typed text and the send action both arrive on
 * uiEventStream; each send takes the latest trimmed text, calls sendComment on an io thread and,
 * on success, posts an up navigation. The single subscription lives in disposables until
 * onCleared.
 */
package app.facematch.injection

import action.ContactAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.jalvevex.events.EventRelay
import app.messages.MessageDisplay
import com.soldania.R
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import feedback.message.UserMessenger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import text.TextSource

/**
 * The face match's contact page (route facematch/contact): the worker writes a comment on the
 * face match named by the route's faceMatchId and sends it; once the comment is sent the page
 * closes, a failed send shows its error.
 */
class FaceMatchContactViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    textSource: TextSource,
    private val sendComment: MessageDisplay,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
) : ViewModel() {

    /**
     * A missing argument becomes an empty string instead of null.
     */
    private val faceMatchId: String = savedStateHandle.get<String>("faceMatchId").orEmpty()
    private val disposables = CompositeDisposable()
    val uiEventStream = uiEventStreamFactory.create()

    val titleLiveData: LiveData<String> = MutableLiveData(textSource.getString(R.string.facematch_contact_title))
    val subtitleLiveData: LiveData<String> = MutableLiveData(textSource.getString(R.string.facematch_contact_subtitle))

    init {
        // Only the latest text counts; each TextAction replaces the one before it.
        val texts = uiEventStream.events.ofType(ContactAction.TextAction::class.java).map { it.text }
        // startWithItem("") pairs a send made before any typing with "", which the empty filter
        // then drops; typed "  hi " is sent as "hi". concatMapMaybe runs sends one at a time. A
        // failed send shows its error and completes without an item, so the page stays open and
        // the stream survives for another try.
        uiEventStream.events
            .filter { it == ContactAction.SelectAction }
            .withLatestFrom(texts.startWithItem("")) { _, text -> text.trim() }
            // Nothing is sent while the comment is empty.
            .filter { it.isNotEmpty() }
            .concatMapMaybe { message ->
                sendComment(MessageDisplay.Params(faceMatchId, message))
                    .subscribeOn(Schedulers.io())
                    .ignoreElements()
                    .toSingleDefault(message)
                    .toMaybe()
                    .doOnError { headsUpStream.showError(it) }
                    .onErrorComplete()
            }
            .subscribeBy { navigationStream.postEvent(NavigationEvent.up()) }
            .addTo(disposables)
    }

    /**
     * Clearing disposes the subscription, so a send still running no longer posts navigation.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
