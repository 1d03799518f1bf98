package app.injection2;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Exposes Hilt's view-model factories entry point to this component.
 */
public abstract class ViewModelFactoryEntryPoints implements
    cr.f_2,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    fr.a_2 {
}
