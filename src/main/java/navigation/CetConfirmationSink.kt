package navigation

import com.soldania.core.data.model.finance.cet.CetPageConfirmation

/** Takes the CET page's withdrawal confirmation on to the screen that shows it. */
interface CetConfirmationSink {
    fun sendConfirmation(cetPageConfirmation: CetPageConfirmation)
}
