package signout

import androidx.lifecycle.ViewModel
import app.usecase2.GdprResetRequests
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Signs the user out as soon as the sign-out screen creates it, then opens the auth screen in a
 * new task; a failed sign-out still leads there.
 */
class SignOutViewModel @Inject constructor(
    signOutUseCase: GdprResetRequests,
    deepLinkFactory: DeepLinkFactory,
    navigationStream: NavigationStream
) : ViewModel() {

    private val disposables = CompositeDisposable()

    init {
        signOutUseCase(GdprResetRequests.GdprResetParams())
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.e(it, "Sign-out failed") }
            .onErrorComplete()
            .subscribeBy { navigationStream.postDeepLinkRequest(deepLinkFactory.buildCvReviewList()) }
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
