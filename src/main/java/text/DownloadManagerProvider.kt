package text

/**
 * Fills a format string read from the resources with the arguments of an accessibility label.
 */
object DownloadManagerProvider {

    fun format(format: String, arg: String?): String = String.format(format, arg)

    fun formatList(format: String, args: List<String>): String = String.format(format, *args.toTypedArray())
}
