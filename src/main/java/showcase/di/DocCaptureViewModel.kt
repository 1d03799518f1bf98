/*
 * Holds the document capture page's event relay and turns asset lookups into LiveData. Each
 * lookup's upstream connection is kept in a registry that is cleared with the view model.
 */
package showcase.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import assets.GetAssetByTypeFromVersionUseCase
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import rx.extensions.RxOperators
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.soldania.core.data.model.ImageData
import java.util.Optional

class DocCaptureViewModel(
    uiUiEventStreamFactory: EventRelay.Factory,
    private val getAssetByTypeUseCase: GetAssetByTypeFromVersionUseCase
) : ViewModel() {
    val uiEventStream: EventRelay = uiUiEventStreamFactory.create()
    private val disposables = CompositeDisposable()
    override fun onCleared() {
        // Disposes the connections of every asset observed so far.
        disposables.clear()
        super.onCleared()
    }
    /**
     * Each call builds a new stream. Equal consecutive images are dropped, an error ends the
     * stream without a value, and replay(1) hands the latest image to later subscribers.
     */
    fun observeAsset(key: String): LiveData<Optional<ImageData>> {
        // autoConnect(1, ...) connects upstream when the first observer subscribes. It hands the
        // connection to the same registry used in onCleared.
        val assetStream = getAssetByTypeUseCase(key).distinctUntilChanged().onErrorComplete()
            .replay(1)
            .autoConnect(1, RxOperators.disposableConsumer(disposables))
        return assetStream.toLiveData()
    }
}
