package app.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.soldania.feature.push.AppFirebaseMessagingService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of AppFirebaseMessagingService: injects the service's members once it is created,
 * before any message or token reaches it.
 */
public abstract class PushServiceBase extends FirebaseMessagingService {
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            PushServiceComponent component = (PushServiceComponent)
                ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
            component.injectService((AppFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
