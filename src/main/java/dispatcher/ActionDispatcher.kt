package dispatcher

/** A screen's action stream: the one [dispatch.ActionDispatcher], under this package's name. */
typealias ActionDispatcher = dispatch.ActionDispatcher
