/*
 * Uploads the files picked during an absence proof capture, attaches them to the absence, then
 * ends the capture flow. On construction it reads the form's arguments from the SavedStateHandle
 * and subscribes at once. Each config result that yields pick params is uploaded in turn. The
 * uploaded files, each paired with the absence id, are gathered into one list that goes to the
 * absence proof request. Loading is tracked by StateViewModel, errors go to the user messenger,
 * and completion finishes the flow with the same flow result.
 */
package app.mirelia

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.concatAll
import io.reactivex.rxjava3.kotlin.subscribeBy
import dagger.Lazy
import androidx.lifecycle.SavedStateHandle
import dalmedex.AbsenceProofRequest
import app.callbacks.DocumentPickContract
import app.melnenor.DocCaptureFlowHelper
import app.resources.ids.DocCaptureFormAbsenceProofNavGraphArgs
import common.state.reporting.StateViewModel
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.DocCaptureFlowResult
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable

class DocCaptureViewModel(
    savedStateHandle: SavedStateHandle,
    private val headsUpStream: UserMessenger,
    private val uploadFileUseCase: DocumentPickContract,
    private val docCaptureFlowHelper: Lazy<DocCaptureFlowHelper>,
    private val uploadAbsenceProofUseCase: AbsenceProofRequest
) : StateViewModel() {

    private val docCaptureState = DocCaptureFormAbsenceProofNavGraphArgs.fromSavedStateHandle(savedStateHandle)

    init {
        subscribeToUploads()
    }

    private fun postDocCaptureResult(docCaptureFlowResult: DocCaptureFlowResult?) {
        // A null result returns early, so finishFlow is not called. The helper is only obtained
        // here, through dagger's Lazy.
        docCaptureFlowHelper.get().finishFlow(docCaptureFlowResult ?: return)
    }


    /**
     * Configs without pick params are skipped, and concatAll runs the uploads one after another in
     * order. A null absenceId becomes an empty string. With no flow result or no configs, toList
     * emits one empty list, so the proof request still runs with no files.
     */
    private fun buildUploadObservable(): Observable<List<AbsenceProofRequest.AbsenceProofParams>> =
        docCaptureState.docCaptureFlowResult?.configResultList.orEmpty()
            .mapNotNull { configResult ->
                DocumentPickContract.DocumentPickParams.fromResult(configResult)?.let { params ->
                    uploadFileUseCase(params)
                        .map { fileData: FileData ->
                            AbsenceProofRequest.AbsenceProofParams(docCaptureState.absenceId.orEmpty(), fileData)
                        }
                }
            }.concatAll()
            .toList().toObservable()

    private fun subscribeToUploads() {
        // toList emits once, so switchMap starts the request once. The second lambda runs on
        // completion, not on each emission.
        val uploadObservable = buildUploadObservable().switchMap { uploadAbsenceProofUseCase(it) }
            .let { trackLoading(it) }
            .subscribeBy(
                headsUpStream::postErrorGlobalMessage,
                { completeDocCapture() }
            )
        uploadObservable.addTo(disposables)
    }


    private fun completeDocCapture() {
        postDocCaptureResult(docCaptureState.docCaptureFlowResult)
    }
}
