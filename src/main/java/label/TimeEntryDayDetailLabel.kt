package label

/**
 * A time entry range row that stands for its start or its end time. The label names which one,
 * so the start and end rows of the same range get different ids.
 */
interface TimeEntryDayDetailLabel {
    /** true for the start time, false for the end time, null when neither is meant. */
    val isStart: Boolean?

    val label: String
        get() = when (isStart) {
            true -> "Start"
            false -> "End"
            null -> ""
        }
}
