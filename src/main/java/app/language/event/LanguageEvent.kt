package app.language.event

import com.soldania.core.data.model.cv.language.WorkerLanguage

/**
 * The languages list's events: a reload, a retry after a failed load, a language picked to edit,
 * and the add call to action, from the list or from the empty state.
 */
sealed class LanguageEvent {
    object ReloadEvent : LanguageEvent()
    object ErrorEvent : LanguageEvent()
    class SelectionEvent(val data: WorkerLanguage) : LanguageEvent()
    object OtherEvent : LanguageEvent()
    object BackEvent : LanguageEvent()
}
