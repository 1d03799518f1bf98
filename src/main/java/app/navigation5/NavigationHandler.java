/*
 * Callback that handles one navigation event against the given AppCompat activity.
 */
package app.navigation5;

import com.soldania.core.navigation.NavigationEvent;

public interface NavigationHandler {
    void onNavigate(androidx.appcompat.app.AppCompatActivity activity, NavigationEvent event);
}
