package timeevents

/**
 * Posted on the time entries' event stream once a day of a time entry is saved, so that the time
 * entry's week reloads.
 */
object DetailSavedEvent
