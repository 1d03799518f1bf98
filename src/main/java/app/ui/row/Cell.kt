package app.ui.row


/**
 * The cell that StepperStemCell implements; its renderers read these members.
 */
interface Cell : RowItem {
    fun getCurrentStep(): Int

    fun getMaxStep(): Int

    override val isChecked: Boolean?
        get() = null
}
