/*
 * Hilt view model component type; its factories entry point lets HiltViewModelFactory obtain view
 * model providers from it.
 */
package app.injection2;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public abstract class ViewModelFactoryEntryPoints implements
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
