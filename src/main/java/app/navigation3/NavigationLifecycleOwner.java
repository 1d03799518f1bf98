package app.navigation3;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Adds no members of its own beyond those declared by DefaultLifecycleObserver.
 */
public interface NavigationLifecycleOwner extends DefaultLifecycleObserver {

}
