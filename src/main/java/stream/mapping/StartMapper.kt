package stream.mapping

import app.core.value.UnitObject
import repository.CashAdvanceRepository
import usecase.StartPageUseCase
import wr.k_2

public class StartMapper(private val source: CashAdvanceRepository)
    : StartPageUseCase {

    /**
     * param is ignored; every call delegates straight to source.start().
     */
    public override operator fun invoke(param: UnitObject): k_2 {
        return source.start()
    }
}
