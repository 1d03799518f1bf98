package app.repository

import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.WelcomeFileRepository] is its implementation.
 */
interface WelcomeRepository {
    fun downloadWelcome(languageCode: String): Observable<String>
}

