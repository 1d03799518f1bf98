package answer

/** A quiz answer caught in the quiz page (SecurityTrainingWebViewClient): the id the answer URL ends with. */
data class AnswerEvent(val typeformId: String)
