package stream.mapping

import app.domain.CashAdvanceRepository
import domain.GetCashAdvancePageUseCase
import io.reactivex.rxjava3.core.Observable

public class StartMapper(private val source: CashAdvanceRepository)
    : GetCashAdvancePageUseCase {

    /**
     * param is ignored; every call delegates straight to source.getAdvancePages().
     */
    public override operator fun invoke(param: Unit): Observable<*> {
        return source.getAdvancePages()
    }
}
