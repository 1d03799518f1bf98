package app.jalvevex.events

// What the absence use cases announce on the app event stream once an absence is declared: the
// screens that list shifts, the planning or absences reload on a ResultEvent.

fun EventSink.notifyShiftsChanged() = sendResult()

fun EventSink.notifyPlanningChanged() = sendResult()

fun EventSink.notifyAbsencesChanged() = sendResult()

fun EventSink.notifyShiftDateChanged() = sendResult()
