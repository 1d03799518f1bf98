package cookieaction

/** What the settings' cookie screen (SettingsCookieFragment) asks of its view model. */
sealed interface CookieAction

/** The optional cookies' switch was turned on or off. */
data class CookieToggleAction(val isToggled: Boolean) : CookieAction

/** The "Accept all" row was tapped. */
object CookieSelectAction : CookieAction

/** Takes the screen's actions. */
fun interface CookieActionStore {
    fun dispatch(action: CookieAction)
}
