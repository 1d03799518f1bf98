package app.injection2;

import viewscope.ViewScopedEntryPoint;

/**
 * View-scoped entry points; views reach ViewScopedEntryPoint through this component.
 */
public abstract class ViewEntryPoints implements
    ViewScopedEntryPoint,
    cr.d_2,
    fr.a_2 {
}
