/*
 * Hilt component type for views inside fragments, implementing ViewWithFragmentComponent; it
 * declares no members.
 */
package app.injection2;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

public abstract class BroadcastReceiverEntryPoints implements
    ViewWithFragmentComponent,
    GeneratedComponent {
}
