package events.model

import app.core.rx.UseCase
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailPage
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the detail (rubrics) page of one salary estimate by its id; the salary module implements
 * it over [app.repository.SalaryRepository.getRubricsDetail].
 */
interface SalaryEstimationDetailPageUseCase : UseCase<String, Observable<SalaryEstimationDetailPage>>
