package app.text4

import com.soldania.R

/**
 * The messages the referral and settings screens show or share.
 */
interface TextSource {
    fun shareText(code: String): String

    fun headsUpMessage(): String

    fun copiedToClipboardMessage(): String
}

/** Reads the messages from the app's string resources. */
class ResourceTextSource(private val textSource: text.TextSource) : TextSource {
    override fun shareText(code: String) = textSource.getFormattedString(R.string.profile_referral_share_text, code)

    override fun headsUpMessage() = textSource.getString(R.string.profile_referral_code_copied)

    override fun copiedToClipboardMessage() = textSource.getString(R.string.profile_copied_to_clipboard)
}
