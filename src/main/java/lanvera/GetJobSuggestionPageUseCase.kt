package lanvera

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the job titles suggested to the worker (a JobSuggestionPage);
 * mission.source.MissionListFetcher implements it.
 */
interface GetJobSuggestionPageUseCase : UseCase<Unit, Observable<*>>
