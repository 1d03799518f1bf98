/*
 * Exposes one accessor returning a raw Play services Task for heartbeat results.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatController {
    Task getHeartBeatResult();
}
