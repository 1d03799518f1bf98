package app.core.rx

/**
 * One operation of the app, run by invoking it with its parameter [P]; it gives back [R], most
 * often a stream.
 */
interface UseCase<in P, out R> {
    operator fun invoke(param: P): R
}
