/*
 * Service-level Hilt component type; it declares no members beyond its two interfaces.
 */
package app.injection2;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ServiceComponent;

public abstract class ServiceEntryPoints implements
    ServiceComponent,
    GeneratedComponent {
}
