/*
 * Implements WelcomeRepository by passing the language string to source and returning its
 * Observable unchanged.
 */
package app.api.delegate

import datasource.WelcomeRepository
import io.reactivex.rxjava3.core.Observable

class ForwardingLanguageDataSource(
    private val source: WelcomeRepository,
) : WelcomeRepository {

    override fun getWelcome(language: String): Observable<WelcomeDescription> {
        return source.getWelcome(language)
    }
}
