package usecase

import app.core.rx.UseCase
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPage
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the dispute history of one salary estimate by its id; the dispute history module implements
 * it over [app.repository.SalaryRepository.getDisputeHistory].
 */
interface DisputeHistoryUseCase : UseCase<String, Observable<SalaryEstimationDetailDisputeHistoryPage>>
