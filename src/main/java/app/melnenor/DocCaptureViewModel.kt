/*
 * Starts a document capture for one type, taking from saved state the place the capture closes to.
 */
package app.melnenor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ids2.ViewIds
import com.soldania.core.data.model.document.DocCapture
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class DocCaptureViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    fun startDocCapture(
        documentType: String
    ) {
        // Only an explicit true counts, so a missing or false value gives comeFromRelevancy false.
        val isFromRelevancy = savedStateHandle.get<Boolean>("isFromRelevancy")
        val defaultResult = DocCapture.CloseEvent(
            resId = ViewIds.viewAvatar,
            comeFromRelevancy = isFromRelevancy == true,
            inclusive = true
        )
        // A CloseEvent saved under "mireLiaCloseEvent" wins over the default, which closes
        // inclusively to ViewIds.viewAvatar.
        val result = savedStateHandle.get<DocCapture.CloseEvent>("mireLiaCloseEvent") ?: defaultResult
        // The launch's Disposable joins disposables, which onCleared clears.
        docCaptureFlowHelper.launchDocCapture(
            documentType = documentType,
            closeEvent = result
        ).addTo(disposables)
    }
}
