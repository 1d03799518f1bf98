package app.heartbeat;

import com.google.firebase.components.Component;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

public abstract class ComponentFactory {
    /**
     * Passes an empty anonymous HeartBeatConsumer and its class to Component.intoSet.
     */
    public static Component<?> createComponent() {
        return Component.intoSet(new HeartBeatConsumer() {
        }, HeartBeatConsumer.class);
    }
}
