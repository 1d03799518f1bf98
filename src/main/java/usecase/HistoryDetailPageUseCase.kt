package usecase

import app.core.rx.UseCase
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail
import io.reactivex.rxjava3.core.Observable

/**
 * Loads one reimbursement by its id; app.lookup.NameLookupFunction implements it.
 */
interface HistoryDetailPageUseCase : UseCase<String, Observable<ReimbursementDetail>>
