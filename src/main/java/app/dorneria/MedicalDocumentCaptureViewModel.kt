/*
 * Starts the medical document capture flow for the appointment named in the saved navigation
 * arguments. The arguments are read once at construction, so a missing or null id fails when the
 * view model is created. Each launch's subscription is kept in a CompositeDisposable, which is
 * cleared in onCleared.
 */
package app.dorneria

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.melnenor.DocCaptureFlowHelper
import app.mireLia.DocCaptureFormMedicalVisitArgs
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class MedicalDocumentCaptureViewModel(
    savedStateHandle: SavedStateHandle,
    private val docCaptureFlowHelper: DocCaptureFlowHelper
) : ViewModel() {

    private val args: MedicalDocumentCaptureRedirectFragmentArgs =
        MedicalDocumentCaptureRedirectFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    fun startMedicalDocumentCapture() {
        docCaptureFlowHelper.launchDocCapture(
            documentType = "MEDICAL",
            formExtras = DocCaptureFormMedicalVisitArgs(appointmentId = args.appointmentId).toBundle()
        ).addTo(disposables)
    }
}
