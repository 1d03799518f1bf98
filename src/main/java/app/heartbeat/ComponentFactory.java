package app.heartbeat;

import Z6.c_2;

public abstract class ComponentFactory {
    /**
     * Passes an empty anonymous HeartBeatModule and its class to c_2.l.
     */
    public static c_2 createComponent() {
        return c_2.l(new HeartBeatModule() {
        }, HeartBeatModule.class);
    }
}
