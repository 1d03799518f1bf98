package stream.mapping

import app.domain.CashAdvanceRepository
import cashadvanceusecase.HistoryPageUseCase
import io.reactivex.rxjava3.core.Observable

public class CompleteMapper(private val source: CashAdvanceRepository)
    : HistoryPageUseCase {

    /**
     * param is ignored; every call delegates straight to source.getAdvanceHistoryPages().
     */
    public override operator fun invoke(param: Unit): Observable<*> {
        return source.getAdvanceHistoryPages()
    }
}
