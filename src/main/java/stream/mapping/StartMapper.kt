package stream.mapping

import app.core.value.UnitObject
import repository.CashAdvanceRepository
import usecase.StartPageUseCase
import io.reactivex.rxjava3.core.Observable

public class StartMapper(private val source: CashAdvanceRepository)
    : StartPageUseCase {

    /**
     * param is ignored; every call delegates straight to source.start().
     */
    public override operator fun invoke(param: UnitObject): Observable {
        return source.start()
    }
}
