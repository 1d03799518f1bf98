package presentation

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A view model whose subscriptions end with it, and which tells the state of its page's load
 * (loading, shown, failed): [withScreenState] reports it, [observeScreenState] replays the last one.
 */
abstract class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    private val screenState = BehaviorSubject.createDefault(ScreenState.initial())

    fun observeScreenState(): Observable<ScreenState> = screenState.distinctUntilChanged()

    fun reportScreenState(state: ScreenState) = screenState.onNext(state)

    override fun onCleared() {
        disposables.dispose()
    }
}
