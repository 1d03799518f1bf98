package action

import com.soldania.core.data.model.helpcenter.HelpCenterAnswer

/** What the worker does on a help center question. */
sealed interface HelpCenterQuestionAction

/** One of the question's answers. */
data class HelpCenterAnswerItem(val answer: HelpCenterAnswer) : HelpCenterQuestionAction

/** The row shown when the question has no answers. */
object PlaceholderItem : HelpCenterQuestionAction
