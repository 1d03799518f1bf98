package events

/**
 * Marks a Retrofit method whose body is a server-sent event stream: RxCallAdapterFactory adapts it
 * to an Observable of the stream's events.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Sse
