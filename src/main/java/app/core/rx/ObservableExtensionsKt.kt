package app.core.rx

/**
 * Runs the use case with Unit; the cast throws if the result is not a wr.k_2.
 */
fun UseCase.invokeToObservable(): wr.k_2<*> {
    return invoke(Unit) as wr.k_2<*>
}
