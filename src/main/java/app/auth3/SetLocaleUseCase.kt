/*
 * Applies a locale only on subscription. It sets the override in LocaleHelper, gives the same
 * language and country to Lokalise, and posts a back navigation event only when shouldNavigate is
 * set.
 */
package app.auth3

import app.feature.scope.SetLocaleUseCase
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.locale.LocaleHelper
import com.lokalise.sdk.Lokalise
import io.reactivex.rxjava3.core.Observable

class SetLocaleUseCaseImpl(
    private val localeHelper: LocaleHelper,
    private val navigationStream: NavigationStream
) : SetLocaleUseCase {
    override operator fun invoke(param: SetLocaleUseCase.LocaleParams) =
        Observable.fromCallable {
            localeHelper.setLocaleOverride(param.locale)
            Lokalise.setLocale(param.locale.language, param.locale.country)
            if (param.shouldNavigate)  navigationStream.postEvent(NavigationEvent.back())
        }
}
