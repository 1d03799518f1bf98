/*
 * Contract that maps one NavigationEvent to another and returns the transformed event.
 */
package app.navigation3;

import com.soldania.core.navigation.NavigationEvent;

public interface NavigationEventTransformer {

  NavigationEvent transform(NavigationEvent event);
}
