/*
 * Lets the user choose how to capture a document, runs the capture action for that method and
 * publishes each result through LiveData. startPicking logs the chosen method, builds parameters
 * from the method and a camera config read once from saved state, and subscribes to the capture
 * stream. Each emitted item is paired with the method as a PickDocumentResult. All subscriptions
 * share one CompositeDisposable that onCleared clears, and dismiss posts a dialog navigation
 * event.
 */
package app.documentpicker.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.tracking.AppCommonTracker
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import document.DocumentCaptureAction

internal class DocumentPickerViewModel(
    savedStateHandle: SavedStateHandle,
    private val pickDocumentMethodDialog: PickDocumentMethodDialog,
    private val pickDocumentUseCase: DocumentCaptureAction,
    private val navigationStream: NavigationStream,
    private val coreCommonUsageTracker: AppCommonTracker
) : ViewModel() {

    private val resultLiveData = MutableLiveData<PickDocumentResult>()
    val result: LiveData<PickDocumentResult> = resultLiveData

    private val disposables = CompositeDisposable()
    /**
     * Read once at construction under the "cameraConfig" key; it may be null and is then passed as
     * null into every capture request.
     */
    private val cameraConfig = savedStateHandle.get<DocCaptureCameraConfig?>("cameraConfig")

    override fun onCleared() {
        // Clearing disposes capture subscriptions that are still running, so no result is
        // delivered after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    fun startPicking(method: DocumentPickerMethod) {
        coreCommonUsageTracker.trackDocumentPicker(method)
        val doCaptureParam = DocumentCaptureAction.Params(method, cameraConfig)
        // Only onNext is handled, and LiveData.value may only be set on the main thread, so
        // emissions are expected there; each emission replaces the previous result.
        pickDocumentUseCase(doCaptureParam).subscribeBy(onNext = { result ->
            resultLiveData.value = PickDocumentResult(method, result)
        }).addTo(disposables)
    }

    fun dismiss() {
        navigationStream.postEvent(
            NavigationEvent.dialog(pickDocumentMethodDialog)
        )
    }
}
