package events.model

import app.core.rx.UseCase
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPage
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the salary estimate page for a shift (the page offset of the `salary` route);
 * the salary module implements it over [app.repository.SalaryRepository.getPage].
 */
interface SalaryEstimationPageUseCase : UseCase<Int, Observable<SalaryEstimationPage>>
