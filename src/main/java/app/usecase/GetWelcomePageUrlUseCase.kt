package app.usecase

import app.repository.WelcomeRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Downloads the welcome page animation for a language and emits the URL of the saved file.
 */
class GetWelcomePageUrlUseCase @Inject constructor(
    private val welcomeRepository: WelcomeRepository,
) {
    operator fun invoke(languageCode: String): Observable<String> =
        welcomeRepository.downloadWelcome(languageCode)
}
