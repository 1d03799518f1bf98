package app.heartbeat;

public interface HeartBeatController {
    /**
     * The only member; it takes no arguments and returns the heartbeat result.
     */
    r6.j_2 getHeartBeatResult();
}
