package app.jalvevex.nav

/** One text that a screen shows, looked up when it is asked for. */
interface TextProvider {
    fun getText(): String
}
