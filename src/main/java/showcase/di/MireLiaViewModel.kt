package showcase.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import assets.GetAssetByTypeFromVersionUseCase
import app.jalvevex.events.EventRelay
import extensions.toLiveData
import app.rx2.DisposableRegistry

class MireLiaViewModel(
    uiUiEventStreamFactory: EventRelay.Factory,
    private val getAssetByTypeUseCase: GetAssetByTypeFromVersionUseCase
) : ViewModel() {
    val uiEventStream: EventRelay = uiUiEventStreamFactory.create()
    private val disposables = xr.a_2()
    override fun onCleared() {
        disposables.f()
        super.onCleared()
    }
    fun observeAsset(key: String): LiveData<Any> {
        // autoConnect(1, ...) connects upstream when the first observer subscribes. It hands the
        // connection to the same registry used in onCleared.
        val assetStream = getAssetByTypeUseCase(key).F().s0()
            .A0(1)
            .autoConnect(1, DisposableRegistry.disposableConsumer(disposables))
        return assetStream.toLiveData()
    }
}
