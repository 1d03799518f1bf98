package pickercells

import com.soldania.R

/** View ids of the answer picker's rows that AnswerPickerFragment's taps tell apart. */
object PickerCellIds {
    @JvmField
    val dismiss: Int = R.id.profile_picker_dismiss
}
