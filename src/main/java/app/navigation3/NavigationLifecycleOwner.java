package app.navigation3;

import androidx.lifecycle.f_2;

/**
 * Adds no members of its own beyond those declared by f_2.
 */
public interface NavigationLifecycleOwner extends f_2 {

}
