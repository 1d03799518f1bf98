/*
 * Folds the dispatcher's events into a message page with reduce, kept in the replayed pages
 * stream. Submit taps take the latest page and send it after uploading each of its files.
 * Add-document taps open the file picker, and its result is dispatched back as a private
 * DocumentPicked event, so picked files go through the same fold as typing. The subscriptions in
 * init, pickDocument and send are added to disposables.
 */
package contactmessage

import actions.ContactMessageAction
import actions.ContactMessageAction.DocumentMethod
import actions.ContactMessageAction.Form
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.DocumentPickContract
import app.extensions.toLiveData
import chat.data.ChatRepository
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.chat.ContactMessageRequest
import com.soldania.core.data.model.chat.ContactMethod.ContactMethodType
import com.soldania.core.data.model.helpcenter.HelpCenterContactMessagePage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import dispatch.ActionDispatcher
import document.DocumentCaptureAction
import format.LoggedMapper
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.merge
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import rx.extensions.disposableConsumer

/**
 * The help center's message to the support desk: the message typed and the documents picked for it,
 * which go to the help center's e-mail endpoint ([ChatRepository.sendMessage]) once each document is
 * uploaded. As on the chatbot's message screen, a sent message shows nothing more; a failure is
 * toasted.
 */
class HelpCenterContactMessageViewModel(
    private val chatRepository: ChatRepository,
    private val errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pickDocumentUseCase: DocumentCaptureAction,
    private val uploadFileUseCase: DocumentPickContract,
    private val navigationStream: NavigationStream,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Single entry point for the screen's events: the fold and the three handlers in init all
     * filter this one events stream.
     */
    val actionDispatcher = ActionDispatcher()

    private val toasts = MutableLiveData<String>()

    val toastMessage: LiveData<String> = toasts

    /**
     * scan emits its empty seed first, so a submit always finds a page. replay(1) gives the latest
     * page to later subscribers, and autoConnect(1) starts the fold on its first subscriber, which
     * is the withLatestFrom in init.
     */
    private val pages = actionDispatcher.events
        .filter { it is Form || it is DocumentPicked }
        .scan(HelpCenterContactMessagePage(fileList = emptySet(), message = ""), ::reduce)
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /** The documents picked for the message, in the order they were picked. */
    val selectedDocuments: LiveData<List<FileData>> by lazy(LazyThreadSafetyMode.NONE) {
        // Picking a file equal to one already in the set leaves the page unchanged.
        // distinctUntilChanged then stops such pages, and pages that only change the text, from
        // re-emitting the list.
        pages.map { page -> page.fileList.map { it as FileData } }.distinctUntilChanged().toLiveData()
    }

    init {
        // Submit, send and retry all send the page. throttleFirst drops further taps within 500 ms
        // of the first, so a double tap sends once.
        actionDispatcher.events
            .filter { it === ContactMessageAction.SubmitClick || it === DocumentMethod.SendClick || it === DocumentMethod.RetryClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(pages) { _, page -> page }
            .subscribeBy { send(it) }
            .addTo(disposables)
        actionDispatcher.events
            .filter { it === ContactMessageAction.AddDocumentClick || it === DocumentMethod.AttachClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy { pickDocument() }
            .addTo(disposables)
        actionDispatcher.events
            .filter { it === ContactMessageAction.ToolbarIconClick }
            .subscribeBy { navigationStream.postEvent(NavigationEvent.back()) }
            .addTo(disposables)
    }

    private fun pickDocument() {
        // Asks only for a file, with no camera settings. The picked file is dispatched rather than
        // stored, so reduce adds it to the page.
        pickDocumentUseCase(DocumentCaptureAction.Params(method = DocumentPickerMethod.FILE, docCaptureCameraConfig = null))
            .subscribeBy(::showError) { actionDispatcher.dispatch(DocumentPicked(LocalFileData(it))) }
            .addTo(disposables)
    }

    /** One upload per document; the message carries the uploaded files. */
    private fun send(page: HelpCenterContactMessagePage) {
        val uploads = page.fileList.map { uploadFileUseCase(DocumentPickContract.DocumentPickParams(file = it as FileData)) }
        // merge runs the uploads together and toList waits for all of them, so files arrive in
        // completion order. With no files the message goes out with an empty list. Any failed
        // upload ends the chain before sendMessage and shows a toast.
        val stream = uploads.merge().toList().toObservable().switchMap { files ->
            chatRepository.sendMessage(ContactMessageRequest(ContactMethodType.MESSAGE, message = page.message, fileList = files))
        }
        trackLoading(stream)
            .subscribeBy(onError = ::showError)
            .addTo(disposables)
    }

    private fun showError(error: Throwable) = toasts.postValue(errorMessageMapper.apply(error))

    private data class DocumentPicked(val file: FileData)

    private companion object {
        // For example, a page holding {a} becomes {a, b} on DocumentPicked(b), then {b} on
        // DocumentClick(a). Any other event returns the page unchanged.
        fun reduce(page: HelpCenterContactMessagePage, event: Any) = when (event) {
            is Form.MessageChange -> page.copy(message = event.text)
            is Form.DocumentClick -> page.copy(fileList = page.fileList - event.file)
            is DocumentPicked -> page.copy(fileList = page.fileList + event.file)
            else -> page
        }
    }
}
