package app.collections

/**
 * The items that a list converter produced from an API list (JobTitleListConverter), in the
 * response's order; read as the list itself.
 */
class ConvertedList<T>(items: List<T>) : List<T> by items
