package stream.mapping

import app.core.value.UnitObject
import repository.CashAdvanceRepository
import usecase.HistoryPageUseCase
import wr.k_2

public class CompleteMapper(private val source: CashAdvanceRepository)
    : HistoryPageUseCase {

    /**
     * param is ignored; every call delegates straight to source.complete().
     */
    public override operator fun invoke(param: UnitObject): k_2 {
        return source.complete()
    }
}
