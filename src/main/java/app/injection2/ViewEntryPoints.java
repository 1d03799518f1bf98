/*
 * View-level Hilt component type that adds a view-scoped entry point and declares no members.
 */
package app.injection2;

import viewscope.ViewScopedEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewComponent;

public abstract class ViewEntryPoints implements
    ViewScopedEntryPoint,
    ViewComponent,
    GeneratedComponent {
}
