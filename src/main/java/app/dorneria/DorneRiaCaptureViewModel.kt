package app.dorneria

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.melnenor.DocCaptureFlowHelper
import app.mireLia.DocCaptureFormNorvoLorArgs
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class DorneRiaCaptureViewModel(
    savedStateHandle: SavedStateHandle,
    private val docCaptureFlowHelper: DocCaptureFlowHelper
) : ViewModel() {

    /**
     * Arguments are read when the ViewModel is built, so a missing appointmentId fails creation
     * rather than the later capture call.
     */
    private val args: DorneRiaCaptureRedirectFragmentArgs =
        DorneRiaCaptureRedirectFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    fun startDorneRiaCapture() {
        // Each call adds another subscription to the container; onCleared disposes all of them
        // together.
        docCaptureFlowHelper.launchDocCapture(
            documentType = "MEDICAL",
            formExtras = DocCaptureFormNorvoLorArgs(appointmentId = args.appointmentId).toBundle()
        ).addTo(disposables)
    }
}
