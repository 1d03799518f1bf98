package stream.mapping

import app.core.value.UnitObject
import repository.CashAdvanceRepository
import usecase.HistoryPageUseCase
import io.reactivex.rxjava3.core.Observable

public class CompleteMapper(private val source: CashAdvanceRepository)
    : HistoryPageUseCase {

    /**
     * param is ignored; every call delegates straight to source.complete().
     */
    public override operator fun invoke(param: UnitObject): Observable {
        return source.complete()
    }
}
