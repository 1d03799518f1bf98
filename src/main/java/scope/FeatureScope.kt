package scope

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * A use case that streams its result [T].
 */
interface FeatureScope<in P, T : Any> : UseCase<P, Observable<T>>
