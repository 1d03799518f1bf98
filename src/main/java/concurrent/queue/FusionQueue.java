/*
 * Joins Disposable with the fusion-negotiating queue contract in one type.
 */
package concurrent.queue;

import io.reactivex.rxjava3.disposables.Disposable;

public interface FusionQueue extends Disposable, RequestFusionQueue {
}
