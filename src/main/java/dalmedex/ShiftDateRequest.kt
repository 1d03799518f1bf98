package dalmedex

import app.core.rx.UseCase
import java.util.Calendar

interface ShiftDateRequest : UseCase {

    /**
     * Input for this use case: the shift to change and its new date.
     */
    data class Params(
        val shiftId: String,
        val date: Calendar
    )
}
