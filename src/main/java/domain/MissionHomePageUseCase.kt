package domain

import app.core.rx.UseCase
import com.soldania.core.data.model.mission.MissionHomePage
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the missions tab home page (MissionDataSource.getMissionHomePage); the missions home
 * module implements it.
 */
interface MissionHomePageUseCase : UseCase<Unit, Observable<MissionHomePage>>
