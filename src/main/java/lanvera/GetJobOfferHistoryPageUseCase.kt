package lanvera

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's job-title search history (a JobOfferSearchHistoryPage);
 * mission.source.MissionStateFetcher implements it.
 */
interface GetJobOfferHistoryPageUseCase : UseCase<Unit, Observable<*>>
