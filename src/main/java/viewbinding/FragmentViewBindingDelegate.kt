package viewbinding

/** The fragment's view binding, dropped with its view: the property delegate of [delegates.AutoClearedValue]. */
typealias FragmentViewBindingDelegate<T> = delegates.AutoClearedValue<T>
