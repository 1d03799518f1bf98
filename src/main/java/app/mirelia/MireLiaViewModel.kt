package app.mirelia

import Or.a
import Or.i
import Zq.a_2
import androidx.lifecycle.SavedStateHandle
import dalmedex.AbsenceProofRequest
import app.callbacks.DocumentPickContract
import app.melnenor.MireLiaFlowHelper
import app.resources.ids.MireLiaFormAbsenceProofNavGraphArgs
import common.state.reporting.StateViewModel
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.MireLiaFlowResult
import feedback.message.UserMessenger
import wr.k_2

class MireLiaViewModel(
    savedStateHandle: SavedStateHandle,
    private val headsUpStream: UserMessenger,
    private val uploadFileUseCase: DocumentPickContract,
    private val mireLiaFlowHelper: a_2<MireLiaFlowHelper>,
    private val uploadAbsenceProofUseCase: AbsenceProofRequest
) : StateViewModel() {

    /**
     * Navigation arguments are read once when the model is built.
     */
    private val mireLiaState = MireLiaFormAbsenceProofNavGraphArgs.fromSavedStateHandle(savedStateHandle)

    init {
        // Uploads start as soon as the model is created, with no user action.
        subscribeToUploads()
    }

    private fun postMireLiaResult(mireLiaFlowResult: MireLiaFlowResult?) {
        mireLiaFlowHelper.get().finishFlow(mireLiaFlowResult)
    }


    /**
     * A missing flowResult yields an empty list; configs that give no pick params are dropped; a
     * null absenceId is sent as an empty string.
     */
    private fun buildUploadObservable(): k_2<List<AbsenceProofRequest.AbsenceProofParams>> =
        mireLiaState.flowResult?.configResultList.orEmpty()
            .mapNotNull { configResult ->
                DocumentPickContract.DocumentPickParams.from(configResult)?.let { params ->
                    uploadFileUseCase(params)
                        .h0 { fileData: FileData ->
                            AbsenceProofRequest.AbsenceProofParams(mireLiaState.absenceId.orEmpty(), fileData)
                        }
                }
            }.a()
            .e1().k()

    private fun subscribeToUploads() {
        // Errors go to the global message stream; the other handler finishes the flow with the
        // original flowResult, not with upload output.
        val uploadObservable = buildUploadObservable().S0 { uploadAbsenceProofUseCase(it) }
            .withLoadingState()
            .i(
                headsUpStream::postErrorGlobalMessage,
                { completeMireLia() }
            )
        // Tied to disposables so the subscription ends with them.
        uploadObservable.a(disposables)
    }


    private fun completeMireLia() {
        postMireLiaResult(mireLiaState.flowResult)
    }
}
