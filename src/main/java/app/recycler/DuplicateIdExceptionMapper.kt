package app.recycler

class DuplicateIdExceptionMapper {

    // Rewraps RecyclerView's duplicate stable ID crash so the view id appears in the message and stack trace
    fun mapDuplicateIdException(e: Throwable): Throwable =
        if (e is IllegalStateException
            && e.message?.contains("Two different ViewHolders have the same stable ID") == true
        ) {
            // The message line holding "app:id/" is parsed, else the first line; without "app:id/",
            // substringAfter keeps the whole line.
            var idStackTrace: String? = (e.message ?: "").lines().firstOrNull { it.contains("app:id/") }
                ?: (e.message ?: "").lines().firstOrNull()
            idStackTrace = idStackTrace ?: ""
            IllegalStateException(
                "RecyclerView(${idStackTrace.substringAfter("app:id/").substringBefore("}")}) duplicate id exception",
                e
            ).apply {
                // One synthetic frame replaces the trace; the original trace stays reachable
                // through the cause.
                stackTrace = arrayOf(
                    StackTraceElement(
                        "RecyclerView(id: ${idStackTrace.substringAfter("app:id/").substringBefore("}")})",
                        "onLayout",
                        "RecyclerView.java",
                        0
                    )
                )
            }
        } else e

}

/** The name FirebaseInitializer knows this mapper by. */
typealias RecyclerViewExceptionCleaner = DuplicateIdExceptionMapper
