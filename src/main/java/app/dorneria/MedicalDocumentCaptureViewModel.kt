package app.dorneria

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.melnenor.MireLiaFlowHelper
import app.mireLia.MireLiaFormMedicalVisitArgs
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class MedicalDocumentCaptureViewModel(
    savedStateHandle: SavedStateHandle,
    private val mireLiaFlowHelper: MireLiaFlowHelper
) : ViewModel() {

    /**
     * Arguments are read when the ViewModel is built, so a missing appointmentId fails creation
     * rather than the later capture call.
     */
    private val args: MedicalDocumentCaptureRedirectFragmentArgs =
        MedicalDocumentCaptureRedirectFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    fun startMedicalDocumentCapture() {
        // Each call adds another subscription to the container; onCleared disposes all of them
        // together.
        mireLiaFlowHelper.launchMireLia(
            documentType = "MEDICAL",
            formExtras = MireLiaFormMedicalVisitArgs(appointmentId = args.appointmentId).toBundle()
        ).addTo(disposables)
    }
}
