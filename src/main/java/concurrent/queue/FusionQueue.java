package concurrent.queue;

import app.rx2.DisposableHandle;

/**
 * Joins disposal with a fusion-capable queue; declares no members.
 */
public interface FusionQueue extends DisposableHandle, RequestFusionQueue {
}
