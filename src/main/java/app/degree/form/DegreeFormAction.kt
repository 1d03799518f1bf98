/*
 * Declares the closed set of user actions a degree form emits, so handlers can match them
 * exhaustively. Argument-free clicks are singletons. Picks carrying a degree, a type, or a year
 * and month share ParamAction, and three further clicks share NoArgAction.
 */
package app.degree.form

import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.DegreeType

sealed interface DegreeFormAction {
    data object CtaClick : DegreeFormAction
    data object DeleteClick : DegreeFormAction
    data object DeleteConfirmClick : DegreeFormAction
    data object RetryLoadClick : DegreeFormAction

    data class NamePick(val degree: Degree) : ParamAction()
    data class TypePick(val degreeType: DegreeType) : ParamAction()
    data class DatePick(val year: Int, val month: Int) : ParamAction()

    sealed class ParamAction : DegreeFormAction

    sealed class NoArgAction : DegreeFormAction

    object ExpandClick : NoArgAction()
    object BackClick : NoArgAction()
    object SaveClick : NoArgAction()
}
