package dalmedex

import absence.AbsenceRequest
import app.core.rx.UseCase
import com.soldania.core.data.model.ralrefen.ShiftAbsence
import io.reactivex.rxjava3.core.Observable

/**
 * Declares an absence on a shift (ShiftAbsenceUseCase: DataSource2.declareAbsence) and gives the
 * absence the server created.
 */
interface DeclareAbsenceUseCase : UseCase<AbsenceRequest, Observable<ShiftAbsence>>
