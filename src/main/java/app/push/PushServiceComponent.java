package app.push;

import com.soldania.feature.push.AppFirebaseMessagingService;

/**
 * Injection entry point for the app's push messaging service.
 */
public interface PushServiceComponent {
    void injectService(AppFirebaseMessagingService service);
}
