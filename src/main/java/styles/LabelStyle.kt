package styles

/** The kind of list an autocomplete section title heads: the main list, suggestions or history. */
enum class LabelStyle { MAIN, SUGGESTIONS, HISTORY }
